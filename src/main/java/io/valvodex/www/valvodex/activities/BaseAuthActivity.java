/*
 * Signs users in through Google, Facebook or email and password, and registers new accounts,
 * against the app's REST API. It then sends them to the main screen or the add-car screen.
 * onCreate builds the Google sign-in client, the Facebook callback manager and the progress
 * dialog, which the later flows depend on. Google and Facebook results come back through
 * onActivityResult, and their tokens go to the server. Each successful server reply stores the
 * login type, session token and user name in LocalPrefs before routing. A VIN already stored for
 * that token skips the car lookup, and signOut clears the stored fields and relaunches the app.
 */
package io.valvodex.www.valvodex.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.Toast;

import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInClient;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Scope;
import com.google.android.gms.tasks.Task;

import io.valvodex.www.valvodex.R;
import io.valvodex.www.valvodex.data.rest.ApiClientImpl;
import io.valvodex.www.valvodex.utils.LocalPrefs;

import java.util.Arrays;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BaseAuthActivity extends AppCompatActivity {

    /**
     * Reports a login outcome: success, a failed request through serverError, or the server's
     * refusal message through showError.
     */
    public interface LoginCallback {
        void success();

        void serverError();

        void showError(String mess);
    }

    /**
     * Reports a registration outcome; wrongParams receives the server's error text when the server
     * refuses the submitted data.
     */
    public interface RegisterCallback {
        void success();

        void serverError();

        void wrongParams(String wrongParamsMess);
    }

    /**
     * Created in onCreate and shown before each login, registration, reset and car request; the
     * success and error branches of those requests dismiss it.
     */
    public ProgressDialog progressDialog;

    String TAG = "BaseAuthActivity";

    /**
     * Request code given to startActivityForResult in googleSignIn; onActivityResult sends only
     * results carrying this code to the Google handler.
     */
    private static final int RC_GET_AUTH_CODE = 9003;

    GoogleSignInClient mGoogleSignInClient;
    CallbackManager callbackManager;
    /**
     * Holds the callback from the latest googleSignIn or facebookSignIn call, and the Google and
     * Facebook server replies report to it. It must therefore be set before those replies arrive;
     * signInBasicAccount uses its own parameter of the same name instead.
     */
    LoginCallback loginCallback;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // An id without the expected suffix only produces a log line and a toast; setup continues
        // with that id.
        validateServerClientID();
        String serverClientId = getString(R.string.server_client_id);

        // One server client id is used for both the ID token and the server auth code;
        // signInGoogleAccount later sends only the ID token.
        GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestScopes(new Scope("profile"))
                .requestIdToken(serverClientId)
                .requestServerAuthCode(serverClientId)
                .requestEmail()
                .build();
        mGoogleSignInClient = GoogleSignIn.getClient(this, gso);

        // Must run here, before any result can reach onActivityResult, which dereferences
        // callbackManager.
        setFacebookSDKCallback();


        progressDialog = new ProgressDialog(this);
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    public void googleSignIn(LoginCallback loginCallback) {
        // Stored before the sign-in screen opens so the asynchronous server reply, which arrives
        // later, has somewhere to report errors.
        this.loginCallback = loginCallback;

        Intent signInIntent = mGoogleSignInClient.getSignInIntent();
        startActivityForResult(signInIntent, RC_GET_AUTH_CODE);
    }
    public void facebookSignIn(LoginCallback loginCallback){
        this.loginCallback = loginCallback;
        // Asks only for the email read permission; the outcome comes back through onActivityResult
        // into the callback registered in setFacebookSDKCallback.
        LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList("email"));
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == RC_GET_AUTH_CODE) {
            // Turns the returned Intent into a task that already carries either the signed-in
            // account or an ApiException.
            Task<GoogleSignInAccount> task = GoogleSignIn.getSignedInAccountFromIntent(data);
            handleSignInResult(task);
        }
        // Every result, the Google one included, is passed on here. Without this call the Facebook
        // callback registered in setFacebookSDKCallback never fires. callbackManager must already
        // exist, because it is dereferenced unconditionally.
        callbackManager.onActivityResult(requestCode, resultCode, data);

    }

    /**
     * On success, updateUI passes the account's ID token to signInGoogleAccount. An ApiException
     * leads to updateUI(null), which starts no server call, so loginCallback hears nothing in that
     * case.
     */
    private void handleSignInResult(@NonNull Task<GoogleSignInAccount> completedTask) {
        try {
            GoogleSignInAccount account = completedTask.getResult(ApiException.class);
            // Only the lengths of the tokens are logged, not their values.
            Log.d("getIdToken", "length " + account.getIdToken().length());
            Log.d("getServerAuthCode", "length " + account.getServerAuthCode().length());
            Log.d("getId", account.getId().toString());

            // Signed in successfully, show authenticated UI.
            updateUI(account);
        } catch (ApiException e) {
            // The ApiException status code indicates the detailed failure reason.
            Log.w(TAG, "handleSignInResult:error", e);
            updateUI(null);
        } catch (NullPointerException npe) {
            // a missing token or id aborts the sign-in
        }
    }

    /**
     * The registered handler forwards a successful access token to signInFacebookAccount. Cancel
     * and error only show a toast and never reach loginCallback.
     */
    void setFacebookSDKCallback(){
        callbackManager = CallbackManager.Factory.create();
        FacebookSdk.sdkInitialize(getApplicationContext());
        LoginManager.getInstance().registerCallback(callbackManager,
                new FacebookCallback<LoginResult>() {
                    @Override
                    public void onSuccess(LoginResult loginResult) {
                        String accessToken = loginResult.getAccessToken().getToken();
                        signInFacebookAccount(accessToken);
                    }

                    @Override
                    public void onCancel() {
                        Toast.makeText(getApplicationContext(), "An authorization error occurred (for example, the user prohibited authorization)!", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onError(FacebookException exception) {
                        Toast.makeText(getApplicationContext(), "Authorization error occurred", Toast.LENGTH_LONG).show();
                    }
                });
    }

    public void signOut() {
        // The Google sign-out completes asynchronously, while the steps after it run straight away
        // without waiting for it.
        mGoogleSignInClient.signOut()
                .addOnCompleteListener(this, task -> updateUI(null));
        LoginManager.getInstance().logOut();
        // Resets every stored user field to an empty string or 0.0, so a later checkUserToken
        // reads an empty token.
        LocalPrefs.setCurrentLoginType(this, "");
        LocalPrefs.setValvodexToken(this, "");
        LocalPrefs.setUserName(this, "");
        LocalPrefs.setUserEmail(this, "");
        LocalPrefs.setUserBalance(this, 0.0);
        LocalPrefs.setWalletAddress(this, "");

        LocalPrefs.setICOTokens(this, 0.0);

        // The app's launch Intent is used without a null check.
        Intent mStartActivity = getBaseContext().getPackageManager().getLaunchIntentForPackage(getBaseContext().getPackageName());
        // Clearing the task means the relaunched launch activity starts alone, with no earlier
        // screen behind it.
        mStartActivity.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        finish();
        // Started from the application context, which is not an activity, so
        // FLAG_ACTIVITY_NEW_TASK above is required.
        getApplicationContext().startActivity(mStartActivity);
    }

    /**
     * Only a non-null account starts a server login; null does nothing.
     */
    void updateUI(@Nullable GoogleSignInAccount account) {
        if (account != null) {
            signInGoogleAccount(account.getIdToken());
        }
    }

    void validateServerClientID() {
        String serverClientId = getString(R.string.server_client_id);
        String suffix = ".apps.googleusercontent.com";
        // Trimming first lets surrounding whitespace pass, so "x.apps.googleusercontent.com "
        // raises no warning.
        if (!serverClientId.trim().endsWith(suffix)) {
            String message = "Invalid server client ID in strings.xml, must end with " + suffix;

            Log.w(TAG, message);
            Toast.makeText(this, message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Sends the Google ID token with the provider name "google". The request runs on the io
     * scheduler, and the reply is handled on the main thread, where the dialog, preferences and
     * navigation are touched.
     */
    void signInGoogleAccount(String token) {

        progressDialog.show();

        ApiClientImpl.getInstance()
                .loginUserAccount(token, "google")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginUserResponse -> {
                    progressDialog.dismiss();
                    if (loginUserResponse.isSuccess()) {
                        LocalPrefs.setCurrentLoginType(this, LocalPrefs.GMAIL_LOGIN_TYPE);
                        LocalPrefs.setValvodexToken(this, loginUserResponse.getData().getToken());
                        LocalPrefs.setUserName(this, loginUserResponse.getData().getUserName());
                        // The VIN is stored per session token. An empty string means no car is
                        // recorded for this token, so checkUserCars asks the server; otherwise the
                        // main screen opens directly.
                        if (LocalPrefs.getUsersAutoVin(this, loginUserResponse.getData().getToken()).equals(""))
                            checkUserCars(loginUserResponse.getData().getToken());
                        else openMainScreenActivity();
                    } else loginCallback.showError(loginUserResponse.getError());

                }, throwable -> {
                    // Network and parsing failures reach serverError on the stored callback rather
                    // than showError.
                    progressDialog.dismiss();
                    loginCallback.serverError();
                    Log.e(TAG, throwable.toString());
                });
    }

    /**
     * Shows the server's outcome as a toast. A failed request only dismisses the dialog and logs,
     * so the user gets no message.
     */
    void resetUserPassword(String email) {
        progressDialog.show();

        ApiClientImpl.getInstance()
                .resetUserPassword(email)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(resetPasswordResponse -> {
                    progressDialog.dismiss();
                    if (resetPasswordResponse.getSuccess()) {
                        showToast("Mail has been sent to your e-mail!");
                    } else {
                        showToast(resetPasswordResponse.getError());
                    }
                }, throwable -> {
                    progressDialog.dismiss();
                    Log.e("SignInActivity", throwable.toString(), throwable);
                });
    }

    /**
     * Follows the same steps as signInGoogleAccount, but sends the access token with provider
     * "facebook" and stores the Facebook login type.
     */
    void signInFacebookAccount(String accessToken) {
        progressDialog.show();

        ApiClientImpl.getInstance()
                .loginUserAccount(accessToken, "facebook")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginUserResponse -> {
                    progressDialog.dismiss();
                    if (loginUserResponse.isSuccess()) {
                        LocalPrefs.setCurrentLoginType(this, LocalPrefs.FB_LOGIN_TYPE);
                        LocalPrefs.setValvodexToken(this, loginUserResponse.getData().getToken());
                        LocalPrefs.setUserName(this, loginUserResponse.getData().getUserName());
                        if (LocalPrefs.getUsersAutoVin(this, loginUserResponse.getData().getToken()).equals(""))
                            checkUserCars(loginUserResponse.getData().getToken());
                        else openMainScreenActivity();
                    } else loginCallback.showError(loginUserResponse.getError());

                }, throwable -> {
                    progressDialog.dismiss();
                    loginCallback.serverError();
                    Log.e(TAG, throwable.toString());
                });
    }

    /**
     * Logs in with provider "simple", reports to the loginCallback passed in rather than the
     * field, and also stores the email the user entered.
     */
    void signInBasicAccount(String email, String password, LoginCallback loginCallback) {
        progressDialog.show();

        ApiClientImpl.getInstance()
                .loginUserAccount(email, password, "simple")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(loginUserResponse -> {
                    progressDialog.dismiss();
                    if (loginUserResponse.isSuccess()) {
                        LocalPrefs.setCurrentLoginType(this, LocalPrefs.EMAIL_LOGIN_TYPE);
                        LocalPrefs.setValvodexToken(this, loginUserResponse.getData().getToken());
                        LocalPrefs.setUserName(this, loginUserResponse.getData().getUserName());
                        LocalPrefs.setUserEmail(this, email);
                        if (LocalPrefs.getUsersAutoVin(this, loginUserResponse.getData().getToken()).equals(""))
                            checkUserCars(loginUserResponse.getData().getToken());
                        else openMainScreenActivity();
                    } else loginCallback.showError(loginUserResponse.getError());
                }, throwable -> {
                    progressDialog.dismiss();
                    loginCallback.serverError();
                    Log.e(TAG, throwable.toString());
                });
    }

    /**
     * On success it stores the same session fields as a login, then always opens the add-car
     * screen without a car lookup.
     */
    void createAccount(String email, String password, String name, String gender, RegisterCallback registerCallback) {
        progressDialog.show();

        ApiClientImpl.getInstance()
                .registerUserAccount(email, password, name, gender)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(registerUserResponse -> {
                    progressDialog.dismiss();
                    if (registerUserResponse.isSuccess()) {
                        LocalPrefs.setCurrentLoginType(this, LocalPrefs.EMAIL_LOGIN_TYPE);
                        LocalPrefs.setValvodexToken(this, registerUserResponse.getData().getToken());
                        LocalPrefs.setUserName(this, registerUserResponse.getData().getUserName());
                        LocalPrefs.setUserEmail(this, email);
                        openAddCarActivity();
                    } else registerCallback.wrongParams(registerUserResponse.getError());

                }, throwable -> {
                    progressDialog.dismiss();
                    registerCallback.serverError();
                    Log.e(TAG, throwable.toString());
                });
    }

    void openAddCarActivity() {
        startActivity(new Intent(getApplicationContext(), AddCarActivity.class));
        finish();
    }

    void openMainScreenActivity() {
        startActivity(new Intent(getApplicationContext(), MainScreenActivity.class));
        finish();
    }

    public void showToast(String mess) {
        Toast.makeText(this, mess, Toast.LENGTH_LONG).show();
    }

    /**
     * Decides where a logged-in user lands: a stored first car leads to the main screen, anything
     * else to the add-car screen.
     */
    void checkUserCars(String token) {
        progressDialog.show();
        ApiClientImpl.getInstance()
                .getUserCars(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(userCarsResponse -> {
                    progressDialog.dismiss();
                    if (userCarsResponse.getSuccess()) {
                        // Only the first car's VIN is kept. For example, with two cars the VIN at
                        // index 0 is stored under the token. A null or empty list, an unsuccessful
                        // reply or a request error each open the add-car screen instead.
                        if (userCarsResponse.getData().getCars() != null && userCarsResponse.getData().getCars().size() > 0) {
                            LocalPrefs.setUsersAutoVin(this, token, userCarsResponse.getData().getCars().get(0).getVin());
                            openMainScreenActivity();
                        } else openAddCarActivity();
                    } else openAddCarActivity();
                }, e -> {
                    progressDialog.dismiss();
                    openAddCarActivity();
                });
    }

    /**
     * Validates the stored session token without showing the dialog. A request error is only
     * logged, and the session is kept.
     */
    public void checkUserToken() {
        String token = LocalPrefs.getCurrentValvodexToken(this);
        ApiClientImpl.getInstance()
                .checkUserToken(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(checkTokenResponse -> {
                    if (checkTokenResponse.getSuccess()) {
                        // Signs out when the token is reported invalid or its expiration is at or
                        // below 1200. For example, a valid token with 1200 signs out, while one
                        // with 1201 is kept; an unsuccessful reply also signs out.
                        if (!checkTokenResponse.getData().getValid() || checkTokenResponse.getData().getExpiration().intValue() <= 1200) {
                            signOut();
                        }
                    } else signOut();
                }, e -> Log.e(TAG, e.toString(), e));
    }
    /**
     * Fetches the latest API version on the io scheduler and compares it with
     * ApiClientImpl.API_VERSION_NAME on the main thread; request failures are only logged.
     */
    public void checkApiVersion() {
        ApiClientImpl.getInstance()
                .getLastAPIVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(versionResponse -> {
                    // the comparison result is not acted on
                    versionResponse.getVersion().equals(ApiClientImpl.API_VERSION_NAME);
                }, e -> Log.e(TAG, e.toString(), e));
    }
}
