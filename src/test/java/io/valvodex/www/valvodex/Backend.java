package io.valvodex.www.valvodex;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import backend.BackendServer;

import io.valvodex.www.valvodex.data.rest.ApiClientImpl;
import io.valvodex.www.valvodex.utils.LocalPrefs;

import java.io.IOException;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the backend replacement of stubs/ once per test JVM on loopback and points the app at it
 * (before ApiClientImpl first loads); helpers wait for the app's asynchronous calls.
 */
public final class Backend {
    public static final String PASSWORD = "secret1";
    public static final BackendServer SERVER;

    static {
        try {
            SERVER = new BackendServer(Paths.get("stubs"), 2000.0);
        } catch (IOException e) {
            throw new ExceptionInInitializerError(e);
        }
        System.setProperty("valvodex.api.url", SERVER.url());
        System.setProperty("valvodex.rate.url", SERVER.url());
    }

    private static int accounts;

    /**
     * Runs the main looper until the condition holds: the app's requests answer on other threads.
     */
    public static void await(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 10_000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting");
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /**
     * Run after releasing SERVER's lock: gives the answers it held back time to arrive, then runs
     * what they posted to the main looper.
     */
    public static void letHeldAnswersArrive() throws InterruptedException {
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Taps a view. ButterKnife's click listeners share one debounce flag that a posted runnable
     * re-enables, so the main looper runs right after each tap.
     */
    public static void click(View view) {
        shadowOf(Looper.getMainLooper()).idle();
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static Intent awaitStartedActivity() {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] started = new Intent[1];
        await(() -> (started[0] = shadowOf(app).getNextStartedActivity()) != null);
        return started[0];
    }

    public static String newEmail() {
        return "user" + (++accounts) + "-" + System.nanoTime() + "@example.com";
    }

    /**
     * Registers an account through the app's client, with the arguments in the order that
     * RegisterActivity passes them; returns its session token.
     */
    public static String register(String email) {
        return ApiClientImpl.getInstance().registerUserAccount(email, PASSWORD, "Ann Lee", "Female")
                .toBlocking().single().getData().getToken();
    }

    /**
     * Registers an account and stores its session as an email sign-in does.
     */
    public static String signedInAccount(String email) {
        String token = register(email);
        RuntimeEnvironment.getApplication().getSharedPreferences(LocalPrefs.APP_PREFERENCES, 0).edit()
                .putString(LocalPrefs.CURRENT_LOGIN_TYPE, LocalPrefs.EMAIL_LOGIN_TYPE)
                .putString(LocalPrefs.VALVODEX_ACCESS_TOKEN, token)
                .putString(LocalPrefs.USERNAME, "Ann Lee")
                .putString(LocalPrefs.USER_EMAIL, email)
                .commit();
        return token;
    }

    public static String prefs(String key) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(LocalPrefs.APP_PREFERENCES, 0).getString(key, "");
    }
}
