/*
 * Binds wallet history entries to card_type_history_wallet cards, with Wallet as the only view
 * type. Each bind hands the holder the Wallet together with its position and the list size, so the
 * card can depend on where it sits in the list. The adapter registers itself as every holder's
 * click callback and forwards clicks to the listener given to setCallback, so that must be set
 * before a card is clicked.
 */
package io.valvodex.www.valvodex.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import io.valvodex.www.valvodex.R;
import io.valvodex.www.valvodex.adapters.viewholders.HistoryWalletItemViewHolder;
import io.valvodex.www.valvodex.data.rest.models.WalletResponse.Wallet;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows wallet history cards in a single view type. Clicks go to the nested
 * WalletHistoryRecycleViewCallback.
 */
public class WalletHistoryRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements HistoryWalletItemViewHolder.HistoryWalletItemViewHolderCallback
{
    public static final int WALLET_VIEW_TYPE = 1;

    /**
     * Written by getItemViewType, so it holds the position asked about most recently, not
     * necessarily the one being bound.
     */
    int currPos = 0;

    /**
     * Empty at start so addViewModels can run before setViewModels. setViewModels replaces it with
     * the caller's own list, and later appends go into that list.
     */
    private List<Wallet> viewModels = new ArrayList<>();
    Context context;

    public WalletHistoryRecyclerViewAdapter(Context context){
     this.context =context;
    }

    public void setViewModels(List<Wallet> viewModels) {
        this.viewModels = viewModels;
        notifyDataSetChanged();
    }

    public void addViewModels(List<Wallet> viewModels) {
        this.viewModels.addAll(viewModels);
        notifyDataSetChanged();
    }

    WalletHistoryRecycleViewCallback listener;

    public void setCallback(WalletHistoryRecycleViewCallback listener){
        this.listener = listener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        switch (viewType) {
            case WALLET_VIEW_TYPE:

                final View walletView =
                        WalletHistoryRecyclerViewAdapter.from(parent.getContext()).inflate(R.layout.card_type_history_wallet, parent, false);
                HistoryWalletItemViewHolder walletViewHolder = new HistoryWalletItemViewHolder(walletView);
                walletViewHolder.setCallback(this);
                return walletViewHolder;
            default:
                throw new IllegalArgumentException("Invalid viewType");
        }
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        int viewType = getItemViewType(position);
        Object viewModel = viewModels.get(position);

        switch (viewType) {
            case WALLET_VIEW_TYPE:
                ((HistoryWalletItemViewHolder) holder).setWalletItem((Wallet) viewModel, position, viewModels.size());
                break;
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
        this.currPos = position;

        // Any entry of a List<Wallet> passes unless it is null. A null entry yields 0, which
        // onCreateViewHolder rejects with IllegalArgumentException.
        if (viewModels.get(position) instanceof Wallet) {
            return WALLET_VIEW_TYPE;
        }
        return 0;
    }

    @Override
    public void onWalletItemClick(Wallet walletItem){
        // Passes the clicked Wallet through unchanged, and throws NullPointerException if
        // setCallback was never called.
        listener.onWalletItemClick(walletItem);
    }


    public interface WalletHistoryRecycleViewCallback{
        void onWalletItemClick(Wallet wallet);
    }
}
