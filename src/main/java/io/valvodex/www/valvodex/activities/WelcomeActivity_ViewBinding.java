/*
 * Binds WelcomeActivity's pager, dot indicator, sign-in and account-creation links and Facebook
 * button, and routes taps on six views to the activity's handlers. Three views are both stored on
 * target and given a listener, while privacy policy, terms and Google sign-in get only a listener.
 * Each view with a listener is also kept in a private field so unbind can detach its handler.
 * Unbind then clears target, so any second call throws.
 */
package io.valvodex.www.valvodex.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.valvodex.www.valvodex.R;

public class WelcomeActivity_ViewBinding<T extends WelcomeActivity> implements Unbinder {
  /**
   * Held until unbind; the null value is the only marker of an already cleared binding.
   */
  protected T target;

  private View signInView;

  private View createAccountView;

  private View facebookSignInView;

  private View privacyPolicyView;

  private View termsView;

  private View googleSignInView;

  @UiThread
  public WelcomeActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A missing id, or a view that is not a ViewPager, throws here and aborts the rest of the
    // binding.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    // The same view is stored in signIn and also gets a handler that calls openSignIn.
    view = Utils.findRequiredView(source, R.id.signIn, "field 'signIn' and method 'openSignIn'");
    target.signIn = Utils.castView(view, R.id.signIn, "field 'signIn'", TextView.class);
    signInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openSignIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.createAccount, "field 'createAccount' and method 'openRegister'");
    target.createAccount = Utils.castView(view, R.id.createAccount, "field 'createAccount'", TextView.class);
    createAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openRegister();
      }
    });
    view = Utils.findRequiredView(source, R.id.facebook_sign_in, "field 'facebookSignIn' and method 'facebook_sign_in'");
    // This view is cast to LinearLayout, so a different container type in the layout makes binding
    // throw.
    target.facebookSignIn = Utils.castView(view, R.id.facebook_sign_in, "field 'facebookSignIn'", LinearLayout.class);
    facebookSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.facebook_sign_in();
      }
    });
    // The dot indicator is bound only as a field and has no click handler.
    target.dotsLayout = Utils.findRequiredViewAsType(source, R.id.layoutDots, "field 'dotsLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.privacyPolicy, "method 'showPrivatePolicy'");
    privacyPolicyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showPrivatePolicy();
      }
    });
    view = Utils.findRequiredView(source, R.id.terms, "method 'showTerms'");
    termsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showTerms();
      }
    });
    // This view gets only a handler; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.google_sign_in, "method 'google_sign_in'");
    googleSignInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.google_sign_in();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws instead of dereferencing listener fields that were already set to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.viewPager = null;
    target.signIn = null;
    target.createAccount = null;
    target.facebookSignIn = null;
    target.dotsLayout = null;

    // Removing each listener breaks the reference from the view back to target, so retained views
    // do not keep the activity alive.
    signInView.setOnClickListener(null);
    signInView = null;
    createAccountView.setOnClickListener(null);
    createAccountView = null;
    facebookSignInView.setOnClickListener(null);
    facebookSignInView = null;
    privacyPolicyView.setOnClickListener(null);
    privacyPolicyView = null;
    termsView.setOnClickListener(null);
    termsView = null;
    googleSignInView.setOnClickListener(null);
    googleSignInView = null;

    this.target = null;
  }
}
