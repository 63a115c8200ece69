/*
 * Runs under Robolectric and drives the adapter the way a RecyclerView would: it parses three
 * orders from JSON, creates and binds a holder for each position, and fires each holder's click so
 * the recorded callbacks show which card each order type got. It then rebinds two of the same
 * holders to each other's rows to check that binding, not creation, sets the card's top margin.
 */
package io.valvodex.www.valvodex.adapters;

import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.google.gson.Gson;

import io.valvodex.www.valvodex.adapters.viewholders.HistoryItemViewHolder;
import io.valvodex.www.valvodex.adapters.viewholders.ReportItemViewHolder;
import io.valvodex.www.valvodex.data.rest.models.OrdersResponse;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * The orders list's card kinds: "VHR" and unknown types get report cards, "Discount" history cards,
 * and each kind's button reaches its own callback with the order it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class OrdersHistoryRecyclerViewAdapterTest {

    @Test
    public void orderTypesChooseTheirCardAndCallback() {
        Gson gson = new Gson();
        // Gson reads this text leniently, so unquoted keys and single quotes parse. The third
        // order has an unknown type and a date without a time, which exercises the fallback card
        // and the short date form.
        OrdersResponse.Order[] orders = gson.fromJson("[{type:'VHR',created:'2026-01-02 10:00:00',tokens:10,vin:'A'},"
                + "{type:'Discount',created:'2026-01-03 10:00:00',tokens:-5,vin:'B'},{type:'Other',created:'2026-01-04',tokens:1,vin:'C'}]",
                OrdersResponse.Order[].class);
        OrdersHistoryRecyclerViewAdapter adapter = new OrdersHistoryRecyclerViewAdapter(RuntimeEnvironment.getApplication());
        adapter.addViewModels(new ArrayList<>(Arrays.asList(orders)));
        // Each entry names the callback that fired and the order's VIN, so one list comparison
        // checks both the routing and the order that was handed over.
        List<String> clicked = new ArrayList<>();
        adapter.setCallback(new OrdersHistoryRecyclerViewAdapter.OrdersHistoryRecycleViewCallback() {
            @Override
            public void onOrderItemClick(OrdersResponse.Order order) {
                clicked.add("report " + order.getVin());
            }

            @Override
            public void onHistoryItemClick(OrdersResponse.Order order) {
                clicked.add("history " + order.getVin());
            }
        });

        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        RecyclerView.ViewHolder[] holders = new RecyclerView.ViewHolder[3];
        for (int position = 0; position < 3; position++) {
            // The holders are kept so the margin check below can rebind them as recycled views.
            RecyclerView.ViewHolder holder = holders[position] = adapter.onCreateViewHolder(parent, adapter.getItemViewType(position));
            adapter.onBindViewHolder(holder, position);
            // the holders' button handlers, as their bindings call them
            if (position == 1) ((HistoryItemViewHolder) holder).onClick();
            else ((ReportItemViewHolder) holder).onClick();
        }
        // Positions 0, 1 and 2 hold VHR, Discount and Other, giving report A, history B and report
        // C in click order.
        assertEquals(Arrays.asList("report A", "history B", "report C"), clicked);

        // recycled cards take the top margin of the row they show
        int first = topMargin(holders[0]);
        // The margins are read while each holder still shows the row it was created for.
        int other = topMargin(holders[2]);
        // Only holders 0 and 2 are swapped because both are report cards; a history holder bound
        // to a report row would not match its view type.
        adapter.onBindViewHolder(holders[0], 2);
        adapter.onBindViewHolder(holders[2], 0);
        assertEquals(other, topMargin(holders[0]));
        assertEquals(first, topMargin(holders[2]));
        // The first row's margin must differ from the others, or the swapped assertions would pass
        // even if binding never touched the margin.
        assertTrue(first > other);
    }

    static int topMargin(RecyclerView.ViewHolder holder) {
        // The cast throws ClassCastException if the item view's layout params are not margin
        // params.
        return ((ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams()).topMargin;
    }
}
