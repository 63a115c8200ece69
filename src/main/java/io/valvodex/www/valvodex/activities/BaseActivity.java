/*
 * Shared shell for screens that have a navigation drawer and a bottom navigation bar. In
 * onPostCreate it sets up the drawer header and the bottom bar, then refreshes the user's balance,
 * ICO tokens and wallet address in LocalPrefs when a token is stored. It also refreshes the VIN
 * token price for everyone. Bottom-bar items and drawer buttons either replace the fragment in
 * R.id.mainFrame, pushing a back-stack entry, or start another activity. openHomeScreen clears the
 * whole back stack before its replace.
 */
package io.valvodex.www.valvodex.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import io.valvodex.www.valvodex.R;
import io.valvodex.www.valvodex.data.rest.ApiClientImpl;
import io.valvodex.www.valvodex.fragments.MainScreenFragment;
import io.valvodex.www.valvodex.fragments.MapFragment;
import io.valvodex.www.valvodex.fragments.NewsFragment;
import io.valvodex.www.valvodex.fragments.OrdersFragment;
import io.valvodex.www.valvodex.fragments.WalletFragment;
import io.valvodex.www.valvodex.utils.BottomNavigationViewHelper;
import io.valvodex.www.valvodex.utils.LocalPrefs;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BaseActivity extends BaseAuthActivity {

    /*** BINDS **/
    @BindView(R.id.dl_main_view) DrawerLayout mDrawerLayout;
    @BindView(R.id.navview) protected NavigationView mNavigationView;
    protected ActionBarDrawerToggle mDrawerToggle;

    private BottomNavigationView bottomNavigationView;
    private View mHeaderNavView;
    TextView accountUserName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * This setup runs after the subclass's onCreate, and it relies on mDrawerLayout and
     * mNavigationView already being bound by then.
     */
    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setNavigationDrawer();
        setBottomNavigationView();

        String userCode = LocalPrefs.getCurrentValvodexToken(this);

        // An empty token means no user is stored, so the balance request is skipped. A null token
        // would throw here.
        if (!userCode.equals("")) {
            ApiClientImpl.getInstance().getUserTokens(userCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(result -> {
                        // Only a successful reply updates the three stored values, so on failure
                        // the previous ones stay.
                        if (result.getSuccess()) {
                            LocalPrefs.setUserBalance(this, result.getData().getTokens());
                            LocalPrefs.setICOTokens(this, result.getData().getIcoTokens());
                            LocalPrefs.setWalletAddress(this, result.getData().getIcoWallet());
                        }

                    }, error -> Log.e(BaseActivity.class.getSimpleName(), error.toString(), error));
        }

        // The price is fetched even with no user logged in. Errors are ignored, which keeps the
        // last stored price.
        ApiClientImpl.getInstance().getVinTokenPrice()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    LocalPrefs.setTokenPrice(this, result);

                }, error -> {});
    }

    /**
     * The toggle is synced and then its indicator is disabled, so the toolbar shows no drawer icon
     * and the drawer is opened from the bottom bar's Menu item. The header is inflated once per
     * call, and it is called once per onPostCreate.
     */
    void setNavigationDrawer() {
        // Initializing Toolbar and setting it as the actionbar
        Toolbar toolbar = findViewById(R.id.toolbar);
        mDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, toolbar, R.string.open_drawer, R.string.close_drawer);
        mDrawerLayout.addDrawerListener(mDrawerToggle);
        mDrawerToggle.syncState();
        mDrawerToggle.setDrawerIndicatorEnabled(false);
        mHeaderNavView = mNavigationView.inflateHeaderView(R.layout.navbar_header);
        accountUserName = mHeaderNavView.findViewById(R.id.accountUserName);
        accountUserName.setText(LocalPrefs.getUserName(this));
        setSupportActionBar(toolbar);
    }

    void setBottomNavigationView() {
        bottomNavigationView = findViewById(R.id.bottom_navigation);
        BottomNavigationViewHelper.disableShiftMode(bottomNavigationView);
        bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.btnHome:
                    openHomeScreen();
                    break;

                case R.id.btnMenu:
                    showNavigationView();
                    break;

                case R.id.btnNews:
                    openNews();
                    break;

                case R.id.btnWallet:
                    openWallet();
                    break;

            }
            // Returning true marks the tapped item as selected, including Menu, which only opens
            // the drawer.
            return true;
        });
    }

    public void showNavigationView() {
        // The guard skips opening the drawer if the views were never bound.
        if (mNavigationView != null && mDrawerLayout != null) {
            mDrawerLayout.openDrawer(Gravity.LEFT);
        }
    }

    public void openHomeScreen() {
        // Popping with a null name and INCLUSIVE removes every back-stack entry, so home then
        // becomes the only entry. Pressing back afterwards reverses just this replace.
        getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out, R.anim.slide_right_out, R.anim.slide_right_in)
                .replace(R.id.mainFrame, MainScreenFragment.newInstance(), "MainScreenFragment")
                .addToBackStack("MainScreenFragment")
                .commit();

    }

    /**
     * Unlike home, this pushes onto the existing stack, so tapping News three times leaves three
     * entries to back out of. The same holds for wallet, orders and map.
     */
    public void openNews() {
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out, R.anim.slide_right_out, R.anim.slide_right_in)
                .replace(R.id.mainFrame, NewsFragment.newInstance(), "NewsFragment")
                .addToBackStack("NewsFragment")
                .commit();
    }

    public void openWallet() {
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out, R.anim.slide_right_out, R.anim.slide_right_in)
                .replace(R.id.mainFrame, WalletFragment.newInstance(), "WalletFragment")
                .addToBackStack("WalletFragment")
                .commit();
    }

    public void openOrders() {
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out, R.anim.slide_right_out, R.anim.slide_right_in)
                .replace(R.id.mainFrame, OrdersFragment.newInstance(), "OrdersFragment")
                .addToBackStack("OrdersFragment")
                .commit();
    }

    public void openMap() {
        getSupportFragmentManager()
                .beginTransaction()
                .setCustomAnimations(R.anim.slide_left_in, R.anim.slide_left_out, R.anim.slide_right_out, R.anim.slide_right_in)
                .replace(R.id.mainFrame, MapFragment.newInstance(), "MapFragment")
                .addToBackStack("MapFragment")
                .commit();
    }

    /**
     * Long-duration toast, while showToastShort below uses the short duration.
     */
    @Override
    public void showToast(String message) {
        Toast.makeText(BaseActivity.this, message, Toast.LENGTH_LONG).show();
    }

    public void showToastShort(String message) {
        Toast.makeText(BaseActivity.this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // drawerOpen is always true, so hideMenuItems always receives false and every options menu
        // item is hidden.
        boolean drawerOpen = true;
        hideMenuItems(menu, !drawerOpen);

        return super.onPrepareOptionsMenu(menu);
    }

    private void hideMenuItems(Menu menu, boolean visible) {
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setVisible(visible);
        }
    }

    @OnClick(R.id.vehicleButton)
    void vehicleButton() {
        mDrawerLayout.closeDrawer(GravityCompat.START);
        // Comparing exact class names means that inside MyVehicleActivity the tap only closes the
        // drawer, while a subclass would still start a new one.
        if(!getClass().toString().equals(MyVehicleActivity.class.toString()))
        {
            Intent i = new Intent(BaseActivity.this, MyVehicleActivity.class);
            startActivity(i);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    @OnClick(R.id.mapButton)
    void mapButton() {
        mDrawerLayout.closeDrawer(GravityCompat.START);
        openMap();
    }

    @OnClick(R.id.ordersButton)
    void ordersButton() {
        mDrawerLayout.closeDrawer(GravityCompat.START);
        openOrders();
    }

    @OnClick(R.id.walletButton)
    void walletButton() {
        mDrawerLayout.closeDrawer(GravityCompat.START);
        openWallet();
    }

    @OnClick(R.id.settingsButton)
    void settingsButton() {
        mDrawerLayout.closeDrawer(GravityCompat.START);
        // Same exact-class check as vehicleButton, to avoid stacking a second SettingsActivity on
        // itself.
        if(!getClass().toString().equals(SettingsActivity.class.toString()))
        {
            Intent i = new Intent(BaseActivity.this, SettingsActivity.class);
            startActivity(i);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    @OnClick(R.id.orderInstallation)
    void orderInstallation() {
        mDrawerLayout.closeDrawer(GravityCompat.START);
        // This entry only shows a placeholder toast and starts no screen.
        showToastShort("COMING SOON");
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);

    }
}
