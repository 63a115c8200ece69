/*
 * Attaches SignInActivity's four input fields and five click handlers to views under the given
 * root. Text fields and their input layouts are assigned directly to target. The demo, Google,
 * Facebook, forgot-password and log-in views get only debounced listeners that forward to the
 * matching activity methods, and they are remembered here so unbind can detach them. Once unbind
 * clears everything, the binding cannot be reused.
 */
package io.valvodex.www.valvodex.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.valvodex.www.valvodex.R;

public class SignInActivity_ViewBinding<T extends SignInActivity> implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null marks the binding as already spent.
   */
  protected T target;

  private View tryDemoVersionView;

  private View googleSignInView;

  private View facebookSignInView;

  private View forgotPasswordView;

  private View logInView;

  @UiThread
  public SignInActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not of the given class, so the layout
    // must provide all four.
    target.mETEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mETEmail'", EditText.class);
    target.mETPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mETPassword'", EditText.class);
    target.mILEmail = Utils.findRequiredViewAsType(source, R.id.il_email, "field 'mILEmail'", TextInputLayout.class);
    target.mILPassword = Utils.findRequiredViewAsType(source, R.id.il_password, "field 'mILPassword'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.try_demo_version, "method 'openDemo'");
    tryDemoVersionView = view;
    // The debouncing listener drops repeated taps in quick succession, which limits double
    // submissions from a single press.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openDemo();
      }
    });
    view = Utils.findRequiredView(source, R.id.google_sign_in, "method 'google_sign_in'");
    googleSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.google_sign_in();
      }
    });
    view = Utils.findRequiredView(source, R.id.facebook_sign_in, "method 'facebook_sign_in'");
    facebookSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.facebook_sign_in();
      }
    });
    view = Utils.findRequiredView(source, R.id.forgotPassword, "method 'forgotPassword'");
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.forgotPassword();
      }
    });
    view = Utils.findRequiredView(source, R.id.log_in, "method 'logIn'");
    logInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logIn();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws rather than failing later on the nulled view fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mETEmail = null;
    target.mETPassword = null;
    target.mILEmail = null;
    target.mILPassword = null;

    // Every listener holds target, so each is removed before its view reference is dropped.
    tryDemoVersionView.setOnClickListener(null);
    tryDemoVersionView = null;
    googleSignInView.setOnClickListener(null);
    googleSignInView = null;
    facebookSignInView.setOnClickListener(null);
    facebookSignInView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
    logInView.setOnClickListener(null);
    logInView = null;

    this.target = null;
  }
}
