/*
 * Base for child screens that adds a bottom navigation bar and refreshes cached account data from
 * the API once the screen is created. onPostCreate wires the bar, then starts two independent
 * background requests whose results are written to LocalPrefs on the main thread. One fetches the
 * user's balances and wallet, and runs only when a stored token exists. The other fetches the
 * token price. In the bar, the Menu item goes back and the other items only show a short toast,
 * while every options-menu item is hidden.
 */
package io.valvodex.www.valvodex.activities;

import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.util.Log;
import android.view.Menu;
import android.widget.Toast;

import io.valvodex.www.valvodex.R;
import io.valvodex.www.valvodex.data.rest.ApiClientImpl;
import io.valvodex.www.valvodex.data.rest.models.UserTokensResponse;
import io.valvodex.www.valvodex.utils.BottomNavigationViewHelper;
import io.valvodex.www.valvodex.utils.LocalPrefs;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BaseChildActivity extends BaseAuthActivity {

    private BottomNavigationView bottomNavigationView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // This runs in onPostCreate, which comes after the subclass's onCreate has set its content
        // view, so the bottom_navigation view can be found.
        setBottomNavigationView();

        //get ico info
        String userCode = LocalPrefs.getCurrentValvodexToken(this);
        // An empty stored token skips the balance request, and the price request below is sent
        // either way.
        if (!userCode.equals("")) {
            ApiClientImpl.getInstance()
                    .getUserTokens(userCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((UserTokensResponse result) -> {
                        // When success is false the response is ignored and nothing is written.
                        if (result.getSuccess()) {
                            LocalPrefs.setUserBalance(BaseChildActivity.this, result.getData().getTokens());
                            LocalPrefs.setICOTokens(BaseChildActivity.this, result.getData().getIcoTokens());
                            LocalPrefs.setWalletAddress(BaseChildActivity.this, result.getData().getIcoWallet());
                        }
                    }, error -> {
                        Log.e("BaseActivity", error.toString(), error);
                    });
        }

        ApiClientImpl.getInstance()
                .getVinTokenPrice()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(price -> {
                    // Errors are dropped without logging, so setTokenPrice runs only when the
                    // request succeeds.
                    LocalPrefs.setTokenPrice(this, price);
                }, e -> {
                });
    }

    void setBottomNavigationView() {
        bottomNavigationView = findViewById(R.id.bottom_navigation);
        BottomNavigationViewHelper.disableShiftMode(bottomNavigationView);
        bottomNavigationView.setOnNavigationItemSelectedListener(item -> {
            switch (item.getItemId()) {
                case R.id.btnHome:
                    showToastShort("COMING SOON");
                    break;
                case R.id.btnMenu:
                    onBackPressed();
                    break;
                case R.id.btnNews:
                    showToastShort("COMING SOON");
                    break;
                case R.id.btnWallet:
                    showToastShort("COMING SOON");
                    break;
            }
            // Returning true for every item, including those that only show a toast, tells the bar
            // to show that item as selected.
            return true;
        });
    }

    @Override
    public void showToast(String text) {
        Toast.makeText(this, text, Toast.LENGTH_LONG).show();
    }

    public void showToastShort(String text) {
        Toast.makeText(this, text, Toast.LENGTH_SHORT).show();
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // drawerOpen is fixed at true, so hideMenuItems always receives false and hides every item
        // in the menu.
        boolean drawerOpen = true;
        hideMenuItems(menu, !drawerOpen);
        return super.onPrepareOptionsMenu(menu);
    }

    private void hideMenuItems(Menu menu, boolean visible) {
        for (int i = 0; i < menu.size(); i++) {
            menu.getItem(i).setVisible(visible);
        }
    }
}
