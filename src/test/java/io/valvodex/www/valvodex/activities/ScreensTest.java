/*
 * Checks the screens reached from the main screen or started alone: wallet history, paged news, a
 * news item rebuilt from its intent, orders, my vehicle, settings and log-out. Accounts come from
 * Backend helpers, and boughtReport makes one that owns a car and its report. Lists are read
 * through awaitRows, which waits for enough adapter items and then lays the RecyclerView out so
 * that its rows exist as child views. Tests that hold SERVER's monitor check that answers
 * delivered after a screen has gone add no toast and log no NullPointerException.
 */
package io.valvodex.www.valvodex.activities;

import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import io.valvodex.www.valvodex.R;
import io.valvodex.www.valvodex.adapters.NewsRecyclerViewAdapter;
import io.valvodex.www.valvodex.data.rest.ApiClientImpl;
import io.valvodex.www.valvodex.data.rest.models.NewsResponse;
import io.valvodex.www.valvodex.utils.LocalPrefs;

import com.google.gson.Gson;
import com.squareup.picasso.Picasso;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import static io.valvodex.www.valvodex.Backend.PASSWORD;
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
 * Wallet, news, orders, my vehicle and settings, against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    static final String VIN = "1HGCM82633A004352";

    /**
     * Returns the text of a TextView found under any parent view, such as a list row.
     */
    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Runs fragment transactions and waits until the adapter holds at least the given number of
     * rows. It then measures and lays the list out at exactly 1080 by 1920 pixels, since nothing
     * lays views out here and getChildAt would find no rows otherwise. Only rows that fit in that
     * height become children.
     */
    static RecyclerView awaitRows(MainScreenActivity main, int listId, int rows) {
        main.getSupportFragmentManager().executePendingTransactions();
        RecyclerView list = main.findViewById(listId);
        await(() -> list.getAdapter().getItemCount() >= rows);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list;
    }

    /**
     * Signs in a fresh account, links the VIN and buys its report through the API, then returns
     * the session token.
     */
    static String boughtReport() {
        String token = signedInAccount(newEmail());
        assertTrue(ApiClientImpl.getInstance().addUserCar(token, VIN).toBlocking().single().getSuccess());
        assertTrue(ApiClientImpl.getInstance().getReportForVin(token, VIN).toBlocking().single().getSuccess());
        return token;
    }

    @Test
    public void walletListsCreditsAndDebitsInTheirColours() {
        boughtReport();
        MainScreenActivity main = Robolectric.buildActivity(MainScreenActivity.class).setup().get();
        click(main.findViewById(R.id.walletButton));
        // The history has two rows: the report purchase and the account's starting tokens.
        RecyclerView list = awaitRows(main, R.id.walletHistoryRecyclerView, 2);
        // The debit is the first row and the credit the second.
        View debit = list.getChildAt(0);
        View credit = list.getChildAt(1);
        assertEquals("History report for VIN " + VIN, text(debit, R.id.description));
        assertEquals("-10", text(debit, R.id.tokensCount));
        assertEquals(ContextCompat.getColor(main, R.color.colorRedWallet), ((TextView) debit.findViewById(R.id.tokensCount)).getCurrentTextColor());
        // A row dated today reads "Today," followed by a two-digit hour and minute.
        assertTrue(text(debit, R.id.date).matches("Today, \\d\\d:\\d\\d"));
        assertEquals("+20", text(credit, R.id.tokensCount));
        assertEquals(ContextCompat.getColor(main, R.color.colorGreenWallet), ((TextView) credit.findViewById(R.id.tokensCount)).getCurrentTextColor());

        click(main.findViewById(R.id.help));
        assertEquals("tg://resolve?domain=examplechannel", awaitStartedActivity().getDataString());
        // with no app for the link, the user is told so
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        click(main.findViewById(R.id.help));
        assertEquals("No app can open this link", ShadowToast.getTextOfLatestToast());
        click(main.findViewById(R.id.withDrawTokens));
        assertEquals("COMING SOON", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void newsLoadsPageByPageAndOpensAnItem() {
        MainScreenActivity main = Robolectric.buildActivity(MainScreenActivity.class).setup().get();
        ((BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.btnNews);
        // The first page holds 5 items.
        RecyclerView list = awaitRows(main, R.id.newsRecyclerView, 5);
        NewsRecyclerViewAdapter adapter = (NewsRecyclerViewAdapter) list.getAdapter();
        // Scrolling to the last row and laying out again asks for the next page. That gives 10
        // rows after page 2, then min(12, 15) = 12 after page 3.
        for (int page = 2; page <= 3; page++) {
            list.scrollToPosition(adapter.getItemCount() - 1);
            list.layout(0, 0, 1080, 1920);
            int rows = Math.min(12, 5 * page);
            await(() -> adapter.getItemCount() == rows);
        }
        assertEquals(3, adapter.getPage());
        // Another layout at the last row leaves the count at 12.
        list.scrollToPosition(11);
        list.layout(0, 0, 1080, 1920);
        assertEquals(12, adapter.getItemCount());

        // Back at the top, the first row's title and description must reach NewsInnerActivity
        // through the intent that its click starts.
        list.scrollToPosition(0);
        list.layout(0, 0, 1080, 1920);
        String title = text(list.getChildAt(0), R.id.newsTitle);
        click(list.getChildAt(0));
        Intent inner = awaitStartedActivity();
        NewsInnerActivity news = Robolectric.buildActivity(NewsInnerActivity.class, inner).setup().get();
        assertEquals(title, news.title.getText().toString());
        assertEquals(text(list.getChildAt(0), R.id.newsDescription), news.newsDescription.getText().toString());
    }

    @Test
    public void newsItemShowsItsOwnImageAfterTheProcessRestarts() {
        // Gson parses this relaxed JSON leniently. tmb and img name two different server files, so
        // the test can tell which one the screen requests.
        NewsResponse.News item = new Gson().fromJson("{title:'Round 1',content:'Over',tmb:'" + SERVER.url() + "tmb.png',img:'"
                + SERVER.url() + "img.png'}", NewsResponse.News.class);
        Intent intent = NewsInnerActivity.getIntent(RuntimeEnvironment.getApplication(), item);
        // a new process has no item in the static field
        NewsInnerActivity.news = null;
        // With Picasso logging on, each requested URL appears in the log under the Picasso tag.
        Picasso.with(RuntimeEnvironment.getApplication()).setLoggingEnabled(true);
        NewsInnerActivity news = Robolectric.buildActivity(NewsInnerActivity.class, intent).setup().get();
        assertEquals("Round 1", news.title.getText().toString());
        // The title comes from the intent alone, and the full image is requested, not the
        // thumbnail.
        assertTrue(ShadowLog.getLogsForTag("Picasso").stream().anyMatch(log -> log.msg.contains(SERVER.url() + "img.png")));
    }

    @Test
    public void ordersListShowsABoughtReportAndOpensIt() throws Exception {
        boughtReport();
        // openOrdersHistoryIntent starts the main screen directly on the orders list.
        MainScreenActivity main = Robolectric.buildActivity(MainScreenActivity.class,
                MainScreenActivity.openOrdersHistoryIntent(RuntimeEnvironment.getApplication())).setup().get();
        RecyclerView list = awaitRows(main, R.id.ordersRecyclerView, 1);
        // The bought report's row shows its type code and its 10-token cost, and its button opens
        // the report page on the server.
        assertEquals("VHR", text(list.getChildAt(0), R.id.type));
        assertEquals("10", text(list.getChildAt(0), R.id.tokensCount));
        click(list.getChildAt(0).findViewById(R.id.buttonOpenReport));
        assertTrue(awaitStartedActivity().getDataString().startsWith(SERVER.url() + "report/page/"));

        // a link arriving after the list closed is dropped
        synchronized (SERVER) {
            // The link request from this click is held while the screen switches home and the
            // orders list slides away.
            click(list.getChildAt(0).findViewById(R.id.buttonOpenReport));
            main.openHomeScreen();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        }
        letHeldAnswersArrive();
        // A callback that reached the gone list's views would be logged as a NullPointerException.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) assertFalse(item.toString(), item.throwable instanceof NullPointerException);
    }

    @Test
    public void myVehicleShowsTheBoughtReportOrTheOrdersLink() throws Exception {
        String token = signedInAccount(newEmail());
        ApiClientImpl.getInstance().addUserCar(token, VIN).toBlocking().single();
        // The account has a car but no report, so the report card stays hidden and a link to
        // orders is shown instead.
        MyVehicleActivity shortBalance = Robolectric.buildActivity(MyVehicleActivity.class).setup().get();
        await(() -> shortBalance.openOrders.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, shortBalance.cardReport.getVisibility());
        click(shortBalance.openOrders);
        // That link starts the main screen with the OPEN_ORDERS extra set.
        assertTrue(awaitStartedActivity().getBooleanExtra(MainScreenActivity.OPEN_ORDERS, false));

        // After the report is bought, a new screen shows the report card with the decoded car and
        // a link to the report page.
        ApiClientImpl.getInstance().getReportForVin(token, VIN).toBlocking().single();
        MyVehicleActivity bought = Robolectric.buildActivity(MyVehicleActivity.class).setup().get();
        await(() -> bought.cardReport.getVisibility() == View.VISIBLE);
        assertEquals("Honda Accord 2003", bought.carMark.getText().toString());
        click(bought.showReportButton);
        assertTrue(awaitStartedActivity().getDataString().startsWith(SERVER.url() + "report/page/"));

        // A fresh account with no cars gets a toast instead.
        signedInAccount(newEmail());
        Robolectric.buildActivity(MyVehicleActivity.class).setup();
        await(() -> "You have no cars yet!".equals(ShadowToast.getTextOfLatestToast()));

        // a screen closed before its cars arrive shows nothing of them
        int toasts = ShadowToast.shownToastCount();
        synchronized (SERVER) {
            Robolectric.buildActivity(MyVehicleActivity.class).setup().pause().stop().destroy();
        }
        letHeldAnswersArrive();
        assertEquals(toasts, ShadowToast.shownToastCount());
    }

    @Test
    public void settingsChangeThePasswordAndRefuseMismatches() {
        String email = newEmail();
        signedInAccount(email);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The email field is filled from the signed-in account.
        assertEquals(email, settings.et_email.getText().toString());
        settings.et_password.setText("newpass1");
        settings.et_confirm_password.setText("newpass2");
        // A mismatch is caught on the screen, before any request is sent.
        click(settings.buttonSaveChange);
        assertEquals("Password incorrect!", settings.il_confirm_password.getError());

        settings.et_confirm_password.setText("newpass1");
        click(settings.buttonSaveChange);
        await(() -> "Password changed!".equals(ShadowToast.getTextOfLatestToast()));
        // After the change the backend accepts only the new password.
        assertTrue(ApiClientImpl.getInstance().loginUserAccount(email, "newpass1", "simple").toBlocking().single().isSuccess());
        assertFalse(ApiClientImpl.getInstance().loginUserAccount(email, PASSWORD, "simple").toBlocking().single().isSuccess());

        // With the Google login type stored, the change-password block is hidden.
        RuntimeEnvironment.getApplication().getSharedPreferences(LocalPrefs.APP_PREFERENCES, 0).edit()
                .putString(LocalPrefs.CURRENT_LOGIN_TYPE, LocalPrefs.GMAIL_LOGIN_TYPE).commit();
        SettingsActivity google = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        assertEquals(View.GONE, google.changePasswordBlock.getVisibility());
    }

    @Test
    public void logOutClearsTheSessionAndStartsAgainAtTheLauncher() {
        signedInAccount(newEmail());
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Notifications only toast.
        click(settings.findViewById(R.id.buttonCheckNotifications));
        assertEquals("COMING SOON", ShadowToast.getTextOfLatestToast());
        click(settings.logOutButton);
        assertEquals(WelcomeActivity.class.getName(), awaitStartedActivity().getComponent().getClassName());
        // Log-out empties the token, email and login type in preferences.
        assertEquals("", prefs(LocalPrefs.VALVODEX_ACCESS_TOKEN));
        assertEquals("", prefs(LocalPrefs.USER_EMAIL));
        assertEquals("", prefs(LocalPrefs.CURRENT_LOGIN_TYPE));
    }
}
