/*
 * Creates the list and its adapter in onCreateView, then asks at once for the orders of the stored
 * session token; success adds them to the adapter and errors are logged. Both adapter callbacks
 * lead to openReport, which asks for the report link of the order's VIN with the same token.
 * Requests run on the io scheduler and are handled on the main thread. Report requests are
 * collected in a CompositeSubscription that is cleared in onDestroyView.
 */
package io.valvodex.www.valvodex.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import io.valvodex.www.valvodex.R;
import io.valvodex.www.valvodex.adapters.OrdersHistoryRecyclerViewAdapter;
import io.valvodex.www.valvodex.data.rest.ApiClientImpl;
import io.valvodex.www.valvodex.data.rest.models.OrdersResponse;
import io.valvodex.www.valvodex.utils.LocalPrefs;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * The account's orders; the open-report button of a card opens that order's report link in a
 * Custom Tab.
 */
public class OrdersFragment extends Fragment implements OrdersHistoryRecyclerViewAdapter.OrdersHistoryRecycleViewCallback {
    public static final String TAG = "OrdersFragment";

    OrdersHistoryRecyclerViewAdapter adapter;

    /**
     * The report requests; cleared with the view, so no answer reaches a detached fragment.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public static OrdersFragment newInstance() {
        return new OrdersFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_orders, container, false);
        RecyclerView ordersRecyclerView = view.findViewById(R.id.ordersRecyclerView);
        adapter = new OrdersHistoryRecyclerViewAdapter(getContext());
        adapter.setCallback(this);
        ordersRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        ordersRecyclerView.setAdapter(adapter);

        ApiClientImpl.getInstance().getOrders(LocalPrefs.getCurrentValvodexToken(getActivity()))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    // An unsuccessful answer leaves the list empty with no message, and a network
                    // error is only logged.
                    if (response.getSuccess()) {
                        adapter.addViewModels(response.getData().getOrders());
                    }
                }, error -> Log.e(TAG, error.toString(), error));
        return view;
    }

    /**
     * An order card and a history row act the same: either tap fetches the report by the order's
     * VIN.
     */
    @Override
    public void onOrderItemClick(OrdersResponse.Order order) {
        openReport(order);
    }

    @Override
    public void onHistoryItemClick(OrdersResponse.Order order) {
        openReport(order);
    }

    void openReport(OrdersResponse.Order order) {
        // Each tap adds a new subscription, so two quick taps make two requests and can open two
        // tabs.
        subscriptions.add(ApiClientImpl.getInstance().getReportForVin(LocalPrefs.getCurrentValvodexToken(getActivity()), order.getVin())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(linkResponse -> {
                    if (linkResponse.getSuccess()) {
                        // This runs only while the subscription is live, and clearing it in
                        // onDestroyView keeps it from running after the view is gone.
                        new CustomTabsIntent.Builder().build().launchUrl(getActivity(), Uri.parse(linkResponse.getData().getLink()));
                    } else {
                        // On an unsuccessful answer, the server's error text becomes the toast
                        // message.
                        Toast.makeText(getActivity(), linkResponse.getError(), Toast.LENGTH_LONG).show();
                    }
                }, error -> Log.e(TAG, error.toString(), error)));
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear, unlike unsubscribe, ends the pending report requests but keeps the
        // CompositeSubscription usable, so a view recreated for the same fragment can add new
        // ones.
        subscriptions.clear();
    }
}
