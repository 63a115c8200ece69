/*
 * Renders each spinner entry as an item_sex row whose spinnerItem text shows the string at that
 * position, both in the closed spinner and in its drop-down.
 */
package io.valvodex.www.valvodex.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import io.valvodex.www.valvodex.R;

import java.util.ArrayList;

public class SpinnerAdapter extends  ArrayAdapter<String>
{
    private Context context;
    private ArrayList<String> items;
    LayoutInflater inflater;
    String currRowVal = null;

    public SpinnerAdapter(Context context, int textViewResourceId,
                        ArrayList<String> objects) {
        super(context, textViewResourceId, objects);
        this.context = context;
        this.items = objects;
        // Fetched once here and reused for every row.
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return getCustomView(position, convertView, parent);
    }

    /**
     * Inflates a new row on every call, and convertView is not reused. currRowVal ends up holding
     * the text of the row built most recently.
     */
    public View getCustomView(int position, View convertView,
                              ViewGroup parent) {
        View mySpinner = inflater.inflate(R.layout.item_sex, parent, false);
        currRowVal = items.get(position);
        TextView main_text = mySpinner.findViewById(R.id.spinnerItem);
        main_text.setText(currRowVal);

        return mySpinner;
    }
}
