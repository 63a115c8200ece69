package io.valvodex.www.valvodex.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.valvodex.www.valvodex.R;
import io.valvodex.www.valvodex.utils.LocalPrefs;
import io.valvodex.www.valvodex.utils.NumberUtils;

/**
 * The screen every sign-in, the demo and the car flow end on: drawer, bottom bar and the token
 * balance in the toolbar, with the home fragment or, when asked, the orders list.
 */
public class MainScreenActivity extends BaseActivity {

    static String OPEN_ORDERS = "OPEN_ORDERS";

    @BindView(R.id.vinsCount)
    Button vinsCount;
    @BindView(R.id.vinsCountDollar)
    TextView vinsCountDollar;

    // The fragments' refreshes store a new balance and price after onResume: show them as they come.
    private final SharedPreferences.OnSharedPreferenceChangeListener balanceListener = (prefs, key) -> {
        if (LocalPrefs.USER_BALANCE.equals(key) || LocalPrefs.TOKEN_PRICE_USD.equals(key)) showBalance();
    };

    public static Intent openOrdersHistoryIntent(Context context) {
        return new Intent(context, MainScreenActivity.class).putExtra(OPEN_ORDERS, true);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_screen);
        ButterKnife.bind(this);

        if (getIntent().getBooleanExtra(OPEN_ORDERS, false)) openOrders();
        else openHomeScreen();

        // The demo has no session, so only a stored one is checked.
        if (!LocalPrefs.getCurrentValvodexToken(this).equals("")) checkUserToken();
        checkApiVersion();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getSharedPreferences(LocalPrefs.APP_PREFERENCES, MODE_PRIVATE).registerOnSharedPreferenceChangeListener(balanceListener);
        showBalance();
    }

    @Override
    protected void onPause() {
        getSharedPreferences(LocalPrefs.APP_PREFERENCES, MODE_PRIVATE).unregisterOnSharedPreferenceChangeListener(balanceListener);
        super.onPause();
    }

    private void showBalance() {
        vinsCount.setText(NumberUtils.getBitcoinString(LocalPrefs.getUserBalance(this)));
        vinsCountDollar.setText("$" + NumberUtils.getUSDString(LocalPrefs.getUserBalance(this) * LocalPrefs.getTokenPrice(this)));
    }

    @OnClick(R.id.vinsCount)
    void vinsCount() {
        openWallet();
    }
}
