/*
 * Shows an order in a report list row (its type, its creation date in the short style, and its
 * token count without a sign) and passes that order to an OrderItemViewHolderCallback when the
 * report button is tapped. ButterKnife.bind fills the views and, through
 * ReportItemViewHolder_ViewBinding, sends debounced button taps to onClick. A tap delivers the
 * order from the last setReportItem call, or null before the first call.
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

public class ReportItemViewHolder extends RecyclerView.ViewHolder {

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


    public interface OrderItemViewHolderCallback{
        void onOrderItemClick(OrdersResponse.Order order);
    }

    OrderItemViewHolderCallback callback;

    public ReportItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
    }

    /**
     * The views are reset first, so a recycled row never mixes in text from its previous order.
     */
    public void setReportItem(OrdersResponse.Order order){
        type.setText("");
        date.setText("");
        tokensCount.setText("0");

        type.setText(order.getType());
        date.setText(DateTimeUtils.formatWithStyle(order.getCreated(), DateTimeStyle.SHORT));

        // A count of -30 is shown as "30". The sign is not shown anywhere in this row.
        int count = order.getTokens();
        if(count < 0) {
            count *= -1;
        }

        tokensCount.setText(count+"");

        this.order = order;
    }

    public void setCallback(OrderItemViewHolderCallback callback) {
        this.callback = callback;
    }

    /**
     * If no callback has been set, the tap does nothing.
     */
    @OnClick(R.id.buttonOpenReport)
    public void onClick(){
        if(callback != null){
            callback.onOrderItemClick(order);
        }
    }
}
