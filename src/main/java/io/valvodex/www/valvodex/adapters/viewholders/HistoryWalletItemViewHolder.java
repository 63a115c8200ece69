/*
 * Shows one wallet entry in a list row: its comment, a signed token amount coloured green or red,
 * and a date relative to today. It also gives the card a background chosen by the row's position,
 * so rows alternate light and dark and the first and last rows get their own shapes. The
 * constructor binds the views with ButterKnife and then makes the whole row its own click
 * listener, which passes the bound wallet to an optional callback. setWalletItem needs the
 * adapter's position and list size to pick the background.
 */
package io.valvodex.www.valvodex.adapters.viewholders;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.github.thunder413.datetimeutils.DateTimeStyle;
import com.github.thunder413.datetimeutils.DateTimeUtils;

import io.valvodex.www.valvodex.R;
import io.valvodex.www.valvodex.data.rest.models.WalletResponse;

import java.text.SimpleDateFormat;
import java.util.Date;

public class HistoryWalletItemViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {

    Context context;
    WalletResponse.Wallet wallet;
    /**
     * This is the same view as itemView, and its background is replaced on every bind.
     */
    View card;

    @BindView(R.id.description)
    TextView description;
    @BindView(R.id.date)
    TextView dateTv;
    @BindView(R.id.tokensCount)
    TextView tokensCount;
    @BindView(R.id.tokensName)
    TextView tokensName;

    public interface HistoryWalletItemViewHolderCallback {
        void onWalletItemClick(WalletResponse.Wallet wallet);
    }

    HistoryWalletItemViewHolderCallback callback;

    public HistoryWalletItemViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
        itemView.setOnClickListener(this);
        card = itemView;
    }

    public void setWalletItem(WalletResponse.Wallet wallet, int position, int size) {
        description.setText("");
        dateTv.setText("");
        tokensCount.setText("0");

        this.wallet = wallet;

        // Position 0 always gets the light first background. The last index gets the dark or light
        // last background depending on parity, and the rows between alternate with odd rows dark
        // and even rows light. With size 4, the rows are light first, dark, light, dark last. With
        // size 1, position 0 takes the first branch, so no last background is used.
        if (position == 0) {
            card.setBackground(context.getResources().getDrawable(R.drawable.background_wallet_card_light_first));
        } else if (position == size - 1) {
            if (position % 2 != 0) {
                card.setBackground(context.getResources().getDrawable(R.drawable.background_wallet_card_dark_last));
            } else {
                card.setBackground(context.getResources().getDrawable(R.drawable.background_wallet_card_light_last));
            }
        } else if (position % 2 != 0) {
            card.setBackground(context.getResources().getDrawable(R.drawable.background_wallet_card_dark));
        } else {
            card.setBackground(context.getResources().getDrawable(R.drawable.background_wallet_card_light));
        }

        description.setText(this.wallet.getComment());

        // Zero counts as positive and shows as "+0" in green. A negative amount keeps the minus
        // sign from String.valueOf, so -7 shows as "-7" in red.
        if (this.wallet.getTokens().intValue() >= 0) {
            tokensCount.setText("+" + String.valueOf(this.wallet.getTokens().intValue()));
            tokensCount.setTextColor(context.getResources().getColor(R.color.colorGreenWallet));
            tokensName.setTextColor(context.getResources().getColor(R.color.colorGreenWallet));
        } else {
            tokensCount.setText(String.valueOf(this.wallet.getTokens().intValue()));
            tokensCount.setTextColor(context.getResources().getColor(R.color.colorRedWallet));
            tokensName.setTextColor(context.getResources().getColor(R.color.colorRedWallet));
        }

        String dateText = "";
        // The created value is parsed into a Date. Entries from today or yesterday get a word plus
        // the 24-hour time, for example "Today, 14:05". Older entries get the library's short date
        // style followed by the time.
        Date date = DateTimeUtils.formatDate(this.wallet.getCreated());
        // SimpleDateFormat uses the default locale and time zone.
        SimpleDateFormat hourFormat = new SimpleDateFormat("HH:mm");
        if (DateTimeUtils.isToday(date)) {
            dateText = "Today, " + hourFormat.format(date);

        } else if (DateTimeUtils.isYesterday(date)) {
            dateText = "Yesterday, " + hourFormat.format(date);
        } else {
            dateText = DateTimeUtils.formatWithStyle(date, DateTimeStyle.SHORT) + " " + hourFormat.format(date);
        }

        dateTv.setText(dateText);
    }

    public void setCallback(HistoryWalletItemViewHolderCallback callback) {
        this.callback = callback;
    }

    /**
     * This runs for a tap anywhere on the row and reports the wallet from the last setWalletItem
     * call.
     */
    @Override
    public void onClick(View view) {
        if (callback != null) {
            callback.onWalletItemClick(wallet);
        }
    }
}
