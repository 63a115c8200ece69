/*
 * Sign-up screen. onCreate binds the layout, sets up a back-arrow toolbar and fills the spinner
 * from the sex_array string array. The create-account button validates name, password, email and
 * password confirmation, marking each bad field on its TextInputLayout. Only when all checks pass
 * does it hand email, password, name and the chosen spinner text to the inherited createAccount
 * with a callback. The Google and Facebook buttons pass callbacks to inherited sign-in helpers,
 * and the sign-in link opens SignInActivity.
 */
package io.valvodex.www.valvodex.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.valvodex.www.valvodex.R;
import io.valvodex.www.valvodex.adapters.SpinnerAdapter;
import io.valvodex.www.valvodex.utils.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;

public class RegisterActivity extends BaseAuthActivity {
    @BindView(R.id.et_name)
    EditText et_name;

    @BindView(R.id.et_password)
    EditText mETPassword;

    @BindView(R.id.il_name)
    TextInputLayout il_name;

    @BindView(R.id.il_password)
    TextInputLayout mILPassword;

    @BindView(R.id.et_email)
    EditText mETEmail;

    @BindView(R.id.et_confirm_password)
    EditText et_confirm_password;

    @BindView(R.id.il_email)
    TextInputLayout mILEmail;

    @BindView(R.id.il_confirm_password)
    TextInputLayout il_confirm_password;

    @BindView(R.id.spinner)
    Spinner spinner;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register);
        // Must follow setContentView, because binding looks the views up in the inflated layout.
        ButterKnife.bind(this);

        Toolbar my_toolbar = findViewById(R.id.my_toolbar);
        my_toolbar.setTitle("");
        setSupportActionBar(my_toolbar);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setElevation(0);
        }

        String[] list = getResources().getStringArray(R.array.sex_array);
        SpinnerAdapter dataAdapter = new SpinnerAdapter(this, R.layout.item_sex, new ArrayList<>(Arrays.asList(list)));

        spinner.setAdapter(dataAdapter);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow behaves like the back button, and returning true marks the event handled.
        onBackPressed();
        return true;
    }

    @OnClick(R.id.sign_in)
    void signIn() {
        startActivity(new Intent(this, SignInActivity.class));
    }

    @OnClick(R.id.google_register)
    void google_sign_in() {
        // Hands a callback to the inherited Google sign-in helper; an error string it reports is
        // shown as a toast.
        googleSignIn(new LoginCallback() {
            @Override
            public void serverError() {

            }

            @Override
            public void success() {

            }

            @Override
            public void showError(String error) {
                showToast(error);
            }
        });
    }

    @OnClick(R.id.facebook_register)
    void facebook_sign_in() {
        facebookSignIn(new LoginCallback() {
            @Override
            public void serverError() {

            }

            @Override
            public void success() {

            }

            @Override
            public void showError(String error) {
                showToast(error);
            }
        });
    }

    @OnClick(R.id.create_account)
    void createAccount() {
        // Every check runs even after one fails, so all bad fields are marked at once; allowed
        // only records whether any of them failed.
        boolean allowed = true;

        if (et_name.getText().toString().isEmpty()) {
            il_name.setError("You should fill this field");
            il_name.requestFocus();
            allowed = false;
        } else {
            il_name.setErrorEnabled(false);
        }

        String sex = spinner.getSelectedItem().toString();

        if (mETPassword.getText().toString().isEmpty()) {
            mILPassword.setError("You should fill this field");
            mILPassword.requestFocus();
            allowed = false;
        } else {
            mILPassword.setErrorEnabled(false);
        }


        // Runs after the empty check and overwrites its result. An empty password has length 0, so
        // the message shown is this length one. For "abcde", the first check clears the error and
        // this one sets it again.
        if (mETPassword.getText().toString().length() < 6) {
            mILPassword.setError("Your password must be longer than 6 symbols");
            mILPassword.requestFocus();
            allowed = false;
        } else {
            mILPassword.setErrorEnabled(false);
        }

        // Email is tested for emptiness first, so validateEmail only sees non-empty text.
        if (mETEmail.getText().toString().isEmpty()) {
            mILEmail.setError("You should fill this field");
            mILEmail.requestFocus();
            allowed = false;
        } else if (!StringUtils.validateEmail(mETEmail.getText().toString())){
            mILEmail.setError("Please, input valid email!");
            mILEmail.requestFocus();
            allowed = false;
        } else {
            mILEmail.setErrorEnabled(false);
        }

        if (et_confirm_password.getText().toString().isEmpty()) {
            il_confirm_password.setError("You should fill this field");
            il_confirm_password.requestFocus();
            allowed = false;
        } else {
            il_confirm_password.setErrorEnabled(false);
        }

        // Compares the raw texts exactly, so a trailing space in one field fails the match. This
        // check also decides the confirm field's final error state, replacing whatever the empty
        // check above set.
        if (!et_confirm_password.getText().toString().equals(mETPassword.getText().toString())) {
            il_confirm_password.setError("Password incorrect!");
            il_confirm_password.requestFocus();
            allowed = false;
        } else {
            il_confirm_password.setErrorEnabled(false);
        }

        // requestFocus is called by each failing check in turn, so focus ends on the last failing
        // field in the order name, password, email, confirmation.
        if (!allowed) {
            return;
        }



        RegisterCallback registerCallback = new RegisterCallback() {
            @Override
            public void success() {

            }

            @Override
            public void wrongParams(String error) {
                showToast(error);
            }

            @Override
            public void serverError() {

            }
        };

        // Argument order is email, password, name, then the spinner's selected text.
        createAccount(mETEmail.getText().toString(), mETPassword.getText().toString(), et_name.getText().toString(), sex, registerCallback);
    }
}
