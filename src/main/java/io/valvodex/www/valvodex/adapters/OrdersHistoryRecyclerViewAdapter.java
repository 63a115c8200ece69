/*
 * Shows orders as two card kinds chosen from each Order's type string: "VHR" and any unmatched
 * type use the report card, and "Discount" uses the history card. Holders report clicks back to
 * this adapter, which passes them on to the OrdersHistoryRecycleViewCallback. Both card kinds get
 * the same margins: 20dp on the sides, 10dp at the bottom, and a top margin of 90dp for the first
 * row or 10dp for the others. currItemPos is written on each bind, and onCreateViewHolder reads it
 * to tell whether any row has been bound yet.
 */
package io.valvodex.www.valvodex.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.valvodex.www.valvodex.R;
import io.valvodex.www.valvodex.adapters.viewholders.HistoryItemViewHolder;
import io.valvodex.www.valvodex.adapters.viewholders.ReportItemViewHolder;
import io.valvodex.www.valvodex.data.rest.models.OrdersResponse.Order;

import java.util.ArrayList;
import java.util.List;

public class OrdersHistoryRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements ReportItemViewHolder.OrderItemViewHolderCallback, HistoryItemViewHolder.HistoryItemViewHolderCallback
{
    public static final int ORDERS_VIEW_TYPE = 1;
    public static final int HISTORY_VIEW_TYPE = 2;


    /**
     * -1 means no row has been bound yet. After that it holds the last position passed to
     * onBindViewHolder.
     */
    int currItemPos = -1;
    /**
     * Needed by convertDpToPx to read the screen's display metrics.
     */
    Context context;
    private List<Order> viewModels;

    public OrdersHistoryRecyclerViewAdapter(Context context){
        this.context = context;
        // Starts with an empty list so addViewModels can append before setViewModels is called.
        viewModels = new ArrayList<Order>();
    }

    public void setViewModels(List<Order> order) {
        // Keeps the caller's list itself, so later appends go into that same list.
        this.viewModels = order;
        notifyDataSetChanged();
    }

    public void addViewModels(List<Order> order) {
        this.viewModels.addAll(order);
        notifyDataSetChanged();
    }

    OrdersHistoryRecycleViewCallback listener;

    public void setCallback(OrdersHistoryRecycleViewCallback listener){
        this.listener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case ORDERS_VIEW_TYPE:
                final View ordersView =
                        OrdersHistoryRecyclerViewAdapter.from(parent.getContext()).inflate(R.layout.card_type_report_history, parent, false);

                // Until any row has been bound, new cards get a 90dp top margin instead of 10dp.
                // onBindViewHolder sets it again for the position the holder shows.
                if(currItemPos == -1){
                    setMargins(ordersView, convertDpToPx(20),convertDpToPx(90),convertDpToPx(20),convertDpToPx(10));
                }else{
                    setMargins(ordersView, convertDpToPx(20),convertDpToPx(10),convertDpToPx(20),convertDpToPx(10));
                }

                ReportItemViewHolder ordersViewHolder = new ReportItemViewHolder(ordersView);
                ordersViewHolder.setCallback(this);
                return ordersViewHolder;
            case HISTORY_VIEW_TYPE:

                final View historyView =
                        OrdersHistoryRecyclerViewAdapter.from(parent.getContext()).inflate(R.layout.card_type_see_history, parent, false);
                // Same top-margin choice as the report card above.
                if(currItemPos == -1){
                    setMargins(historyView, convertDpToPx(20),convertDpToPx(90),convertDpToPx(20),convertDpToPx(10));
                }else{
                    setMargins(historyView, convertDpToPx(20),convertDpToPx(10),convertDpToPx(20),convertDpToPx(10));
                }

                HistoryItemViewHolder historyViewHolder = new HistoryItemViewHolder(historyView);
                historyViewHolder.setCallback(this);
                return historyViewHolder;
            default:
                throw new IllegalArgumentException("Invalid viewType");
        }
    }

    /**
     * Scales by the horizontal physical density, xdpi divided by 160. For example, with xdpi 320,
     * 20dp becomes Math.round(20 * 2.0) = 40px.
     */
    private int convertDpToPx(int dp){
        return Math.round(dp*(context.getResources().getDisplayMetrics().xdpi/ DisplayMetrics.DENSITY_DEFAULT));
    }
    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Recorded before binding, so holders created after any bind get the 10dp top margin at
        // creation.
        currItemPos = position;
        // Recycled cards move between rows, so only the first row keeps the 90dp top margin.
        setMargins(holder.itemView, convertDpToPx(20), convertDpToPx(position == 0 ? 90 : 10), convertDpToPx(20), convertDpToPx(10));
        int viewType = getItemViewType(position);
        Object viewModel = viewModels.get(position);

        switch (viewType) {
            case ORDERS_VIEW_TYPE:
                ((ReportItemViewHolder) holder).setReportItem((Order) viewModel);
                break;
            case HISTORY_VIEW_TYPE:
                ((HistoryItemViewHolder) holder).setHistoryItem((Order) viewModel);
                break;
        }
    }



    /**
     * Changes only views whose layout params support margins and leaves other views as they are.
     * requestLayout makes the new margins take effect.
     */
    public static void setMargins (View v, int l, int t, int r, int b) {
        if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
            p.setMargins(l, t, r, b);
            v.requestLayout();
        }
    }

    @Override
    public int getItemCount() {
        if (viewModels == null) {
            return 0;
        }
        return viewModels.size();
    }

    public static LayoutInflater from(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (inflater == null) {
            throw new AssertionError("LayoutInflater not found.");
        }
        return inflater;
    }


    @Override
    public int getItemViewType(int position) {
        // Exact, case-sensitive match. A type such as "vhr" or any other value falls through to
        // ORDERS_VIEW_TYPE.
        if (this.viewModels.get(position).getType().equals("VHR")) {
            return ORDERS_VIEW_TYPE;
        }else if(this.viewModels.get(position).getType().equals("Discount")){
            return HISTORY_VIEW_TYPE;
        }
        return ORDERS_VIEW_TYPE;
    }



    @Override
    public void onHistoryItemClick(Order order){
        // History cards report here and report cards to onOrderItemClick. Both need setCallback
        // to have run first.
        listener.onHistoryItemClick(order);
    }

    @Override
    public void onOrderItemClick(Order order){
        listener.onOrderItemClick(order);
    }
    /**
     * Receives the Order behind the clicked card, with one method for each card kind.
     */
    public interface OrdersHistoryRecycleViewCallback{
        void onOrderItemClick(Order order);
        void onHistoryItemClick(Order order);
    }
}
