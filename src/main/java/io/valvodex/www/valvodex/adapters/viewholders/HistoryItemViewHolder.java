/*
 * Shows one order in a list row (its type, its creation date in the short style, and its token
 * count without a sign) and passes that order to a callback when the report button is tapped.
 * ButterKnife.bind in the constructor fills the annotated view fields and, through
 * HistoryItemViewHolder_ViewBinding, sends button taps to onClick. A tap delivers whichever order
 * the last setHistoryItem call stored, or null before the first call.
 */
package io.valvodex.www.valvodex.adapters.viewholders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.thunder413.datetimeutils.DateTimeStyle;
import com.github.thunder413.datetimeutils.DateTimeUtils;

import io.valvodex.www.valvodex.R;
import io.valvodex.www.valvodex.data.rest.models.OrdersResponse;

public class HistoryItemViewHolder extends RecyclerView.ViewHolder {

    Context context;
    OrdersResponse.Order order;

    @BindView(R.id.type)
    TextView type;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.tokensCount)
    TextView tokensCount;
    @BindView(R.id.buttonOpenReport)
    Button buttonOpenReport;


    public interface HistoryItemViewHolderCallback {
        void onHistoryItemClick(OrdersResponse.Order order);
    }

    HistoryItemViewHolderCallback callback;

    public HistoryItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
    }

    /**
     * The views are reset before they are filled, so a recycled row shows no text from the item it
     * showed before.
     */
    public void setHistoryItem(OrdersResponse.Order order) {
        type.setText("");
        date.setText("");
        tokensCount.setText("0");

        type.setText(order.getType());
        date.setText(DateTimeUtils.formatWithStyle(order.getCreated(), DateTimeStyle.SHORT));

        // The sign is dropped, so -12 and 12 both show as "12".
        int count = order.getTokens();
        if (count < 0) {
            count *= -1;
        }

        tokensCount.setText(count + "");

        // The order is stored last, so onClick reports the order this row now shows.
        this.order = order;
    }

    public void setCallback(HistoryItemViewHolderCallback callback) {
        this.callback = callback;
    }

    /**
     * With no callback set, the tap is ignored.
     */
    @OnClick(R.id.buttonOpenReport)
    public void onClick(){
        if(callback != null){
            callback.onHistoryItemClick(order);
        }
    }
}
