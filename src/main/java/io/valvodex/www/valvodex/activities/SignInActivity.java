/*
 * Sign-in screen that validates the typed email and password and passes them, or a chosen social
 * provider, to the auth helpers inherited from BaseAuthActivity. Views and click handlers are
 * attached by ButterKnife.bind in onCreate, so the handlers below run only after the layout is
 * inflated. Each login path supplies a LoginCallback, and errors reported through showError appear
 * as a toast on the Facebook and email paths.
 */
package io.valvodex.www.valvodex.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v7.widget.Toolbar;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.valvodex.www.valvodex.R;
import io.valvodex.www.valvodex.utils.StringUtils;

public class SignInActivity extends BaseAuthActivity {

  @BindView(R.id.et_email)
  EditText mETEmail;
  @BindView(R.id.il_email)
  TextInputLayout mILEmail;
  @BindView(R.id.il_password)
  TextInputLayout mILPassword;
  @BindView(R.id.et_password)
  EditText mETPassword;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_signin);
    // Binding must come after setContentView, because views are looked up in the inflated layout.
    ButterKnife.bind(this);

    Toolbar toolbar = findViewById(R.id.my_toolbar);
    // The title is blanked before the toolbar becomes the action bar.
    toolbar.setTitle("");
    setSupportActionBar(toolbar);
    // getSupportActionBar can return null, hence the check before adding the up arrow and removing
    // the shadow.
    if (getSupportActionBar() != null) {
      getSupportActionBar().setDisplayHomeAsUpEnabled(true);
      getSupportActionBar().setDisplayShowHomeEnabled(true);
      getSupportActionBar().setElevation(0);
    }
  }

  @Override
  public boolean onSupportNavigateUp() {
    // The toolbar's up arrow acts as Back, and returning true marks the navigation as handled.
    onBackPressed();
    return true;
  }

  @OnClick(R.id.try_demo_version)
  void openDemo() {
    startActivity(new Intent(this, AddCarActivity.class));
  }

  @OnClick(R.id.google_sign_in)
  void google_sign_in() {
    googleSignIn(new LoginCallback() {
      @Override
      public void success() {

      }

      @Override
      public void showError(String error) {

      }

      @Override
      public void serverError() {

      }
    });
  }

  @OnClick(R.id.facebook_sign_in)
  void facebook_sign_in() {
    facebookSignIn(new LoginCallback() {
      @Override
      public void success() {

      }

      @Override
      public void showError(String error) {
        showToast(error);
      }

      @Override
      public void serverError() {

      }
    });
  }

  @OnClick(R.id.forgotPassword)
  void forgotPassword() {
    boolean validate = true;
    // Only the email is needed to reset a password. An empty field and a malformed one get
    // distinct messages, and a valid one clears any earlier error.
    if (mETEmail.getText().toString().isEmpty()) {
      mILEmail.setError("You should fill this field");
      mILEmail.requestFocus();
      validate = false;
    } else if (!StringUtils.validateEmail(mETEmail.getText().toString())) {
      mILEmail.setError("Please, input valid email!");
      mILEmail.requestFocus();
      validate = false;
    } else
      mILEmail.setErrorEnabled(false);
    if (!validate) return;
    resetUserPassword(mETEmail.getText().toString());
  }

  @OnClick(R.id.log_in)
  void logIn() {
    // Both fields are checked even when the email fails, so every error shows at once. With both
    // fields empty, both layouts show the fill-in message, focus ends on the password layout, and
    // no sign-in request is sent.
    boolean validate = true;
    if (mETEmail.getText().toString().isEmpty()) {
      mILEmail.setError("You should fill this field");
      mILEmail.requestFocus();
      validate = false;
    } else if (!StringUtils.validateEmail(mETEmail.getText().toString())) {
      mILEmail.setError("Please, input valid email!");
      mILEmail.requestFocus();
      validate = false;
    } else
      mILEmail.setErrorEnabled(false);
    if (mETPassword.getText().toString().isEmpty()) {
      mILPassword.setError("You should fill this field");
      mILPassword.requestFocus();
      validate = false;
    } else
      mILPassword.setErrorEnabled(false);
    if (!validate) return;
    signInBasicAccount(mETEmail.getText().toString(), mETPassword.getText().toString(), new LoginCallback() {
      @Override
      public void success() {

      }

      @Override
      public void showError(String error) {
        showToast(error);
      }

      @Override
      public void serverError() {

      }
    });
  }
}
