/*
 * Drives the sign-in activities through Robolectric against the backend replacement. Each test
 * checks where a path leads, what it stores in shared preferences and what the user is told. Each
 * test builds its own activities, and Backend helpers such as signedInAccount or register prepare
 * an account first where the path needs one. The next started activity is read through
 * awaitStartedActivity. Backend answers arrive asynchronously, so toasts are checked with await on
 * a condition rather than read once.
 */
package io.valvodex.www.valvodex.activities;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import io.valvodex.www.valvodex.R;
import io.valvodex.www.valvodex.data.rest.ApiClientImpl;
import io.valvodex.www.valvodex.utils.LocalPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static io.valvodex.www.valvodex.Backend.PASSWORD;
import static io.valvodex.www.valvodex.Backend.await;
import static io.valvodex.www.valvodex.Backend.click;
import static io.valvodex.www.valvodex.Backend.awaitStartedActivity;
import static io.valvodex.www.valvodex.Backend.newEmail;
import static io.valvodex.www.valvodex.Backend.prefs;
import static io.valvodex.www.valvodex.Backend.register;
import static io.valvodex.www.valvodex.Backend.signedInAccount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The launcher, registration, email sign-in, password reset, the demo, and Google and
 * Facebook sign-in, against the backend replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class AuthTest {
    /**
     * VIN linked to the account through the API, so that a later sign-in finds a car on it.
     */
    static final String VIN = "1HGCM82633A004352";

    Context app = RuntimeEnvironment.getApplication();

    /**
     * Starts the app the way the system would, with the launch intent taken from the package
     * manager. The assertion fails the test at once if the manifest's launcher is not
     * WelcomeActivity.
     */
    WelcomeActivity launch() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(WelcomeActivity.class.getName(), launch.getComponent().getClassName());
        return Robolectric.buildActivity(WelcomeActivity.class, launch).setup().get();
    }

    /**
     * Class name of the next activity that the code under test started, as awaitStartedActivity
     * reports it.
     */
    String nextActivity() {
        return awaitStartedActivity().getComponent().getClassName();
    }

    @Test
    public void launcherShowsIntroPagesAndOpensEveryWayIn() {
        WelcomeActivity welcome = launch();
        // There are three intro pages and one dot per page. Selecting page 2 must give its dot the
        // active colour and leave the first dot in the plain colour.
        assertEquals(3, welcome.viewPager.getAdapter().getCount());
        assertEquals(3, welcome.dotsLayout.getChildCount());
        welcome.viewPager.setCurrentItem(2);
        TextView current = (TextView) welcome.dotsLayout.getChildAt(2);
        assertEquals(ContextCompat.getColor(app, R.color.colorDotActive), current.getCurrentTextColor());
        assertEquals(ContextCompat.getColor(app, R.color.colorDot), ((TextView) welcome.dotsLayout.getChildAt(0)).getCurrentTextColor());

        // Each click is checked right after it, so each assertion matches the intent its own click
        // started.
        click(welcome.signIn);
        assertEquals(SignInActivity.class.getName(), nextActivity());
        click(welcome.createAccount);
        assertEquals(RegisterActivity.class.getName(), nextActivity());
        // The two links open as intents whose data is the URL held in string resources.
        click(welcome.findViewById(R.id.privacyPolicy));
        assertEquals(app.getString(R.string.privacy_policy_url), awaitStartedActivity().getDataString());
        click(welcome.findViewById(R.id.terms));
        assertEquals(app.getString(R.string.terms_url), awaitStartedActivity().getDataString());
    }

    @Test
    public void storedSessionGoesStraightToTheMainScreen() {
        // signedInAccount leaves a session in preferences, so the launcher forwards to the main
        // screen and finishes itself instead of showing the intro.
        signedInAccount(newEmail());
        WelcomeActivity welcome = launch();
        assertEquals(MainScreenActivity.class.getName(), nextActivity());
        assertTrue(welcome.isFinishing());
    }

    @Test
    public void registrationOpensAddCarAndTheNewAccountSignsIn() {
        String email = newEmail();
        // A fresh email from newEmail makes the first registration succeed, so the repeat below
        // meets the duplicate rule.
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        register.et_name.setText("Ann Lee");
        register.mETEmail.setText(email);
        register.mETPassword.setText(PASSWORD);
        register.et_confirm_password.setText(PASSWORD);
        click(register.findViewById(R.id.create_account));

        assertEquals(AddCarActivity.class.getName(), nextActivity());
        assertEquals(LocalPrefs.EMAIL_LOGIN_TYPE, prefs(LocalPrefs.CURRENT_LOGIN_TYPE));
        assertEquals("Ann Lee", prefs(LocalPrefs.USERNAME));
        assertEquals(email, prefs(LocalPrefs.USER_EMAIL));
        // The new account is checked against the backend directly with login type "simple", not
        // through the UI.
        assertTrue(ApiClientImpl.getInstance().loginUserAccount(email, PASSWORD, "simple").toBlocking().single().isSuccess());

        // the same email again is refused, and the backend's reason reaches the user
        click(register.findViewById(R.id.create_account));
        await(() -> "This email is already registered".equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Opens a new sign-in screen, fills both fields and submits. The caller reads the outcome
     * through nextActivity or a toast.
     */
    SignInActivity signIn(String email, String password) {
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        signIn.mETEmail.setText(email);
        signIn.mETPassword.setText(password);
        click(signIn.findViewById(R.id.log_in));
        return signIn;
    }

    @Test
    public void emailSignInOpensAddCarWithoutACarAndTheMainScreenWithOne() {
        String email = newEmail();
        // register returns the new account's token, which is used below to add a car through the
        // API.
        String firstToken = register(email);
        signIn(email, PASSWORD);
        // The account has no car yet, so sign-in continues to AddCar.
        assertEquals(AddCarActivity.class.getName(), nextActivity());
        assertEquals(email, prefs(LocalPrefs.USER_EMAIL));

        // Linking the VIN through the API and then signing in again switches the destination to
        // the main screen.
        assertTrue(ApiClientImpl.getInstance().addUserCar(firstToken, VIN).toBlocking().single().getSuccess());
        signIn(email, PASSWORD);
        assertEquals(MainScreenActivity.class.getName(), nextActivity());
        // The stored VIN sits under a key made of the current session token plus "UsersAutoVin",
        // so the inner prefs call first reads the token this sign-in saved.
        assertEquals(VIN, prefs(prefs(LocalPrefs.VALVODEX_ACCESS_TOKEN) + "UsersAutoVin"));

        // A wrong password starts no activity; only the backend's refusal text arrives, as a
        // toast.
        signIn(email, "wrong-password");
        await(() -> "Wrong email or password".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void forgottenPasswordSendsMailForAKnownEmailOnly() {
        String email = newEmail();
        // For a registered address the reset mail is sent; a second fresh address, never
        // registered, is refused.
        register(email);
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        signIn.mETEmail.setText(email);
        click(signIn.findViewById(R.id.forgotPassword));
        await(() -> "Mail has been sent to your e-mail!".equals(ShadowToast.getTextOfLatestToast()));

        signIn.mETEmail.setText(newEmail());
        click(signIn.findViewById(R.id.forgotPassword));
        await(() -> "No account with this email".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void demoOpensAddCarWithoutAnAccount() {
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        // The demo path needs no account: AddCar opens and the stored access token stays empty.
        click(signIn.findViewById(R.id.try_demo_version));
        assertEquals(AddCarActivity.class.getName(), nextActivity());
        assertEquals("", prefs(LocalPrefs.VALVODEX_ACCESS_TOKEN));
    }

    @Test
    public void googleButtonStartsItsSignInAndItsTokenSignsIn() {
        WelcomeActivity welcome = launch();
        click(welcome.findViewById(R.id.google_sign_in));
        // The Google button only hands off to the Play services sign-in activity, which cannot
        // complete here.
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity", nextActivity());

        // The test therefore passes a token to signInGoogleAccount directly, and nanoTime makes
        // the token new on every run.
        welcome.signInGoogleAccount("google-id-token-" + System.nanoTime());
        assertEquals(AddCarActivity.class.getName(), nextActivity());
        // A Google sign-in stores the Gmail login type and the name the backend replacement gives
        // to such users.
        assertEquals(LocalPrefs.GMAIL_LOGIN_TYPE, prefs(LocalPrefs.CURRENT_LOGIN_TYPE));
        assertEquals("Google user", prefs(LocalPrefs.USERNAME));
        assertFalse(prefs(LocalPrefs.VALVODEX_ACCESS_TOKEN).isEmpty());
    }

    @Test
    public void facebookButtonStartsItsSignInAndItsTokenSignsIn() {
        WelcomeActivity welcome = launch();
        // Follows the same pattern for Facebook: the button starts the SDK's activity, then the
        // access token is passed in directly.
        click(welcome.facebookSignIn);
        assertEquals("com.facebook.FacebookActivity", nextActivity());

        welcome.signInFacebookAccount("facebook-access-token-" + System.nanoTime());
        assertEquals(AddCarActivity.class.getName(), nextActivity());
        assertEquals(LocalPrefs.FB_LOGIN_TYPE, prefs(LocalPrefs.CURRENT_LOGIN_TYPE));
        assertFalse(prefs(LocalPrefs.VALVODEX_ACCESS_TOKEN).isEmpty());
    }

    @Test
    public void fieldChecksStopRegistrationAndSignIn() {
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        // Submitting with every field empty: name and email are required, and the empty password
        // fails the length rule.
        click(register.findViewById(R.id.create_account));
        assertEquals("You should fill this field", register.il_name.getError());
        assertEquals("You should fill this field", register.mILEmail.getError());
        assertEquals("Your password must be longer than 6 symbols", register.mILPassword.getError());
        // both passwords are empty, so they match and the match clears the confirmation's error
        assertNull(register.il_confirm_password.getError());

        // In the second round the filled name clears its error. "ann@" is not a valid email, the
        // 5-character password is too short, and the confirmation differs.
        register.et_name.setText("Ann Lee");
        register.mETEmail.setText("ann@");
        register.mETPassword.setText("abc12");
        register.et_confirm_password.setText("abc123");
        click(register.findViewById(R.id.create_account));
        assertNull(register.il_name.getError());
        assertEquals("Please, input valid email!", register.mILEmail.getError());
        assertEquals("Your password must be longer than 6 symbols", register.mILPassword.getError());
        assertEquals("Password incorrect!", register.il_confirm_password.getError());

        // In the third round a valid email and a 6-character password pass, so only the
        // confirmation mismatch is left.
        register.mETEmail.setText("ann@example.com");
        register.mETPassword.setText("abc123");
        register.et_confirm_password.setText("abc124");
        click(register.findViewById(R.id.create_account));
        assertNull(register.mILEmail.getError());
        assertNull(register.mILPassword.getError());
        assertEquals("Password incorrect!", register.il_confirm_password.getError());

        // Sign-in has the same required-field rule, and the forgotten-password button checks the
        // email format before any request is sent.
        SignInActivity signIn = Robolectric.buildActivity(SignInActivity.class).setup().get();
        click(signIn.findViewById(R.id.log_in));
        assertEquals("You should fill this field", signIn.mILEmail.getError());
        assertEquals("You should fill this field", signIn.mILPassword.getError());
        signIn.mETEmail.setText("example.com");
        click(signIn.findViewById(R.id.forgotPassword));
        assertEquals("Please, input valid email!", signIn.mILEmail.getError());
        // None of the rejected submissions in this test started an activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
