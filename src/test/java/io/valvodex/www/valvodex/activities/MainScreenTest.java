/*
 * Signs an account in through the Backend helpers, builds MainScreenActivity and follows what it
 * shows in its fragment frame, toolbar and drawer. The shown helper runs pending fragment
 * transactions before reading the frame, because tab changes queue them. Two tests hold SERVER's
 * monitor so that answers are held until tabs have gone, then release them with
 * letHeldAnswersArrive and search the log for NullPointerExceptions. Other tests swap in a failing
 * version service or plant an unknown token to test the session checks.
 */
package io.valvodex.www.valvodex.activities;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.widget.TextView;

import io.valvodex.www.valvodex.R;
import io.valvodex.www.valvodex.data.rest.ApiClientImpl;
import io.valvodex.www.valvodex.data.rest.services.VersionService;
import io.valvodex.www.valvodex.fragments.MainScreenFragment;
import io.valvodex.www.valvodex.fragments.MapFragment;
import io.valvodex.www.valvodex.fragments.NewsFragment;
import io.valvodex.www.valvodex.fragments.OrdersFragment;
import io.valvodex.www.valvodex.fragments.WalletFragment;
import io.valvodex.www.valvodex.utils.LocalPrefs;

import java.io.IOException;
import java.lang.reflect.Field;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import rx.Observable;

import static io.valvodex.www.valvodex.Backend.SERVER;
import static io.valvodex.www.valvodex.Backend.await;
import static io.valvodex.www.valvodex.Backend.awaitStartedActivity;
import static io.valvodex.www.valvodex.Backend.click;
import static io.valvodex.www.valvodex.Backend.letHeldAnswersArrive;
import static io.valvodex.www.valvodex.Backend.newEmail;
import static io.valvodex.www.valvodex.Backend.prefs;
import static io.valvodex.www.valvodex.Backend.signedInAccount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The main screen's dashboard, drawer and bottom bar, and its session check.
 */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    /**
     * Reads a view's current text by id; the id must belong to a TextView or the cast fails.
     */
    static String text(MainScreenActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * Returns the fragment now in the main frame, after running any transactions the bar or drawer
     * queued.
     */
    static Fragment shown(MainScreenActivity main) {
        main.getSupportFragmentManager().executePendingTransactions();
        return main.getSupportFragmentManager().findFragmentById(R.id.mainFrame);
    }

    @Test
    public void dashboardShowsTheBalanceAndItsUsdValueAtTheFeedsPrice() {
        signedInAccount(newEmail());
        MainScreenActivity main = Robolectric.buildActivity(MainScreenActivity.class).setup().get();
        // The awaits below expect a dollar value of 20 × 0.00005 = 0.001 ETH, times 2000, which
        // gives $2.00. The card shows the balance with a decimal, the toolbar without.
        assertTrue(shown(main) instanceof MainScreenFragment);
        // 20 tokens at 2000 USD per ETH and 0.00005 ETH per token
        await(() -> text(main, R.id.vinsCountCard).equals("20.0") && text(main, R.id.vinsCountDollarCard).equals("$2.00"));
        // the toolbar follows the refresh without leaving the screen
        await(() -> text(main, R.id.vinsCount).equals("20") && text(main, R.id.vinsCountDollar).equals("$2.00"));
        assertEquals("Ann Lee", text(main, R.id.cardsUserName));
        // The wallet address is "0x" followed by 40 lowercase hex digits, and the same value is
        // saved in preferences.
        assertTrue(text(main, R.id.walletAddress).matches("0x[0-9a-f]{40}"));
        assertEquals(text(main, R.id.walletAddress), prefs(LocalPrefs.WALLET_ADDRESS));

        click(main.findViewById(R.id.buyNowButton));
        assertEquals(main.getString(R.string.buy_tokens_url), awaitStartedActivity().getDataString());
        click(main.findViewById(R.id.viewOnEploredButton));
        // The explorer link is built from the shown address plus the token-transactions anchor.
        assertEquals("https://etherscan.io/address/" + text(main, R.id.walletAddress) + "#tokentxns", awaitStartedActivity().getDataString());
    }

    @Test
    public void drawerAndBottomBarOpenTheirScreens() {
        signedInAccount(newEmail());
        MainScreenActivity main = Robolectric.buildActivity(MainScreenActivity.class).setup().get();
        BottomNavigationView bar = main.findViewById(R.id.bottom_navigation);
        // Each bottom-bar selection replaces the frame's fragment, and shown(main) runs the queued
        // transaction first.
        bar.setSelectedItemId(R.id.btnNews);
        assertTrue(shown(main) instanceof NewsFragment);
        bar.setSelectedItemId(R.id.btnWallet);
        assertTrue(shown(main) instanceof WalletFragment);
        bar.setSelectedItemId(R.id.btnHome);
        assertTrue(shown(main) instanceof MainScreenFragment);
        // home clears the tabs opened before it
        assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());
        // The menu item opens the drawer rather than a fragment.
        bar.setSelectedItemId(R.id.btnMenu);
        // nothing draws frames here: let the slide's time pass, then run the frame's scroll step
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        main.mDrawerLayout.computeScroll();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.mDrawerLayout.isDrawerOpen(GravityCompat.START));

        // In the drawer, map, orders and wallet open fragments in the frame, and the toolbar's
        // token count also opens the wallet. Installation only toasts, while vehicle and settings
        // start their own activities.
        click(main.findViewById(R.id.mapButton));
        assertTrue(shown(main) instanceof MapFragment);
        click(main.findViewById(R.id.ordersButton));
        assertTrue(shown(main) instanceof OrdersFragment);
        click(main.findViewById(R.id.walletButton));
        assertTrue(shown(main) instanceof WalletFragment);
        click(main.findViewById(R.id.vinsCount));
        assertTrue(shown(main) instanceof WalletFragment);
        click(main.findViewById(R.id.orderInstallation));
        assertEquals("COMING SOON", ShadowToast.getTextOfLatestToast());
        click(main.findViewById(R.id.vehicleButton));
        assertEquals(MyVehicleActivity.class.getName(), awaitStartedActivity().getComponent().getClassName());
        click(main.findViewById(R.id.settingsButton));
        assertEquals(SettingsActivity.class.getName(), awaitStartedActivity().getComponent().getClassName());
    }

    @Test
    public void answersArrivingAfterTheirTabClosedAreDropped() throws Exception {
        signedInAccount(newEmail());
        MainScreenActivity main;
        // the backend answers nothing until both tabs have closed
        synchronized (SERVER) {
            main = Robolectric.buildActivity(MainScreenActivity.class).setup().get();
            BottomNavigationView bar = main.findViewById(R.id.bottom_navigation);
            bar.setSelectedItemId(R.id.btnWallet);
            // shown runs each switch's transaction while answers are still held, so the wallet tab
            // is gone before its request is answered.
            shown(main);
            bar.setSelectedItemId(R.id.btnHome);
            shown(main);
            // the closed tabs slide out, then detach
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        // The home card is answered once the monitor is released, and letHeldAnswersArrive then
        // delivers the remaining held answers.
        await(() -> text(main, R.id.vinsCountDollarCard).equals("$2.00"));
        letHeldAnswersArrive();
        // A callback touching a detached fragment's views would appear here as a logged
        // NullPointerException.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) assertFalse(item.toString(), item.throwable instanceof NullPointerException);
    }

    @Test
    public void aFailingVersionCheckLeavesTheMainScreenUp() throws Exception {
        // versionService is private in ApiClientImpl, so reflection swaps in a service whose only
        // call fails with an IOException. The finally block puts the original back on the shared
        // instance.
        Field versionService = ApiClientImpl.class.getDeclaredField("versionService");
        versionService.setAccessible(true);
        Object served = versionService.get(ApiClientImpl.getInstance());
        versionService.set(ApiClientImpl.getInstance(), (VersionService) () -> Observable.error(new IOException("offline")));
        try {
            MainScreenActivity main = Robolectric.buildActivity(MainScreenActivity.class).setup().get();
            // The failure is logged under the BaseAuthActivity tag, and the screen stays open
            // instead of finishing.
            await(() -> ShadowLog.getLogsForTag("BaseAuthActivity").stream().anyMatch(item -> item.throwable instanceof IOException));
            assertFalse(main.isFinishing());
        } finally {
            versionService.set(ApiClientImpl.getInstance(), served);
        }
    }

    @Test
    public void anUnknownSessionSignsOutToTheLauncher() {
        // Plants a token the backend replacement never issued, with a name and a balance of 5, as
        // a stale sign-in would leave them.
        RuntimeEnvironment.getApplication().getSharedPreferences(LocalPrefs.APP_PREFERENCES, 0).edit()
                .putString(LocalPrefs.VALVODEX_ACCESS_TOKEN, "no-such-session")
                .putString(LocalPrefs.USERNAME, "Ann Lee")
                .putFloat(LocalPrefs.USER_BALANCE, 5)
                .commit();
        MainScreenActivity main = Robolectric.buildActivity(MainScreenActivity.class).setup().get();
        // The session check sends the user back to WelcomeActivity and finishes the main screen.
        Intent launcher = awaitStartedActivity();
        assertEquals(WelcomeActivity.class.getName(), launcher.getComponent().getClassName());
        assertTrue(main.isFinishing());
        assertEquals("", prefs(LocalPrefs.VALVODEX_ACCESS_TOKEN));
        assertEquals("", prefs(LocalPrefs.USERNAME));
        // The default for getFloat is -1 here, so reading 0 shows that the balance was overwritten
        // with 0 rather than removed.
        assertEquals(0, main.getSharedPreferences(LocalPrefs.APP_PREFERENCES, 0).getFloat(LocalPrefs.USER_BALANCE, -1), 0);
    }
}
