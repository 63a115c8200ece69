/*
 * Account settings screen. onCreate binds the layout, sets up a back-arrow toolbar and creates the
 * progress dialog; depending on the stored login type, it either hides the password block or fills
 * in the stored email. The save button runs the same field checks as registration. When all pass,
 * changePassword sends the stored token and the new password through the API client on an IO
 * thread and handles the reply on the main thread. Other buttons sign out through the inherited
 * signOut or show a toast.
 */
package io.valvodex.www.valvodex.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.valvodex.www.valvodex.R;
import io.valvodex.www.valvodex.data.rest.ApiClientImpl;
import io.valvodex.www.valvodex.utils.LocalPrefs;
import io.valvodex.www.valvodex.utils.StringUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SettingsActivity extends BaseChildActivity {

    @BindView(R.id.et_password)
    EditText et_password;

    @BindView(R.id.il_password)
    TextInputLayout il_password;

    @BindView(R.id.et_email)
    EditText et_email;

    @BindView(R.id.et_confirm_password)
    EditText et_confirm_password;

    @BindView(R.id.il_email)
    TextInputLayout il_email;

    @BindView(R.id.il_confirm_password)
    TextInputLayout il_confirm_password;

    @BindView(R.id.buttonSaveChange)
    Button buttonSaveChange;

    @BindView(R.id.changePasswordBlock)
    LinearLayout changePasswordBlock;


    @BindView(R.id.logOutButton)
    Button logOutButton;

    String TAG = "SettingsActivity";

    /**
     * Created in onCreate, so changePassword may only run after it. It is shown for the whole
     * request and dismissed on both the reply path and the error path.
     */
    ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        ButterKnife.bind(this);

        Toolbar my_toolbar = findViewById(R.id.my_toolbar);
        my_toolbar.setTitle("");
        setSupportActionBar(my_toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setElevation(0);
        }

        progressDialog = new ProgressDialog(SettingsActivity.this);

        // Only the EMAIL_LOGIN_TYPE login type keeps the password block visible and gets the
        // stored email filled in. getCurrentLoginType must not return null here.
        if (!LocalPrefs.getCurrentLoginType(SettingsActivity.this).equals(LocalPrefs.EMAIL_LOGIN_TYPE)) {
            changePasswordBlock.setVisibility(View.GONE);
        } else {
            et_email.setText(LocalPrefs.getUserEmail(this));
        }

    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @OnClick(R.id.buttonSaveChange)
    void saveChange()
    {
        boolean allowed = true;

        // Every check runs so all bad fields are marked together, and focus ends on the last one
        // that failed.
        if (et_password.getText().toString().isEmpty()) {
            il_password.setError("You should fill this field");
            il_password.requestFocus();
            allowed = false;
        } else {
            il_password.setErrorEnabled(false);
        }


        // Overwrites the empty check's result. An empty password fails both and shows this length
        // message, while a five-character one passes the first check and fails here.
        if (et_password.getText().toString().length() < 6) {
            il_password.setError("Your password must be longer than 6 symbols");
            il_password.requestFocus();
            allowed = false;
        } else {
            il_password.setErrorEnabled(false);
        }

        if (et_email.getText().toString().isEmpty()) {
            il_email.setError("You should fill this field");
            il_email.requestFocus();
            allowed = false;
        } else if (!StringUtils.validateEmail(et_email.getText().toString())){
            il_email.setError("Please, input valid email!");
            il_email.requestFocus();
            allowed = false;
        } else {
            il_email.setErrorEnabled(false);
        }

        if (et_confirm_password.getText().toString().isEmpty()) {
            il_confirm_password.setError("You should fill this field");
            il_confirm_password.requestFocus();
            allowed = false;
        } else {
            il_confirm_password.setErrorEnabled(false);
        }

        // Exact text comparison; it decides the confirm field's final error state after the empty
        // check.
        if (!et_confirm_password.getText().toString().equals(et_password.getText().toString())) {
            il_confirm_password.setError("Password incorrect!");
            il_confirm_password.requestFocus();
            allowed = false;
        } else {
            il_confirm_password.setErrorEnabled(false);
        }

        if (!allowed) {
            return;
        }

        // Only the stored token and the new password are passed on; the email checked above is not
        // part of the request.
        changePassword(LocalPrefs.getCurrentValvodexToken(SettingsActivity.this), et_password.getText().toString());

    }

    @OnClick(R.id.logOutButton)
    void logOut()
    {
        signOut();
    }

    @OnClick(R.id.buttonCheckNotifications)
    void checkNotifications()
    {
        showToast("COMING SOON");
    }

    void changePassword(String valvodexToken, String password)
    {
        progressDialog.show();
        // subscribeOn moves the network call to the IO scheduler, and observeOn brings both
        // callbacks back to the main thread so they may touch the dialog and show toasts.
        ApiClientImpl.getInstance().changeUserPassword(valvodexToken, password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                    progressDialog.dismiss();

                    // A reply can still report failure, in which case its error text is shown and
                    // the screen stays open; success closes the screen via onBackPressed.
                    if (response.getSuccess()) {
                        showToast("Password changed!");
                        onBackPressed();

                    } else {
                        showToast(response.getError());
                    }

                }, throwable -> {
                    // A thrown error only dismisses the dialog and is logged under TAG; no toast
                    // is shown.
                    progressDialog.dismiss();
                    Log.e(TAG, throwable.toString(), throwable);
                });
    }
}
