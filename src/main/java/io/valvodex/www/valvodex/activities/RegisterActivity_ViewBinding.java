/*
 * Connects a RegisterActivity to its layout. The constructor assigns nine required views to the
 * activity's fields and wires four clickable views, by id, to signIn, google_sign_in,
 * facebook_sign_in and createAccount. Those four views are kept only in this object's fields, not
 * on the activity, so unbind can detach their listeners. unbind then nulls everything and may run
 * once.
 */
package io.valvodex.www.valvodex.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.valvodex.www.valvodex.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  /**
   * Each of these four fields holds one clickable view so unbind can reach it; none of them is set
   * on the activity.
   */
  private View view2131296513;

  private View view2131296382;

  private View view2131296372;

  private View view2131296343;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each clickable view in turn; the field assignment after each lookup keeps the
    // reference.
    View view;
    target.et_name = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'et_name'", EditText.class);
    target.mETPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mETPassword'", EditText.class);
    target.il_name = Utils.findRequiredViewAsType(source, R.id.il_name, "field 'il_name'", TextInputLayout.class);
    target.mILPassword = Utils.findRequiredViewAsType(source, R.id.il_password, "field 'mILPassword'", TextInputLayout.class);
    target.mETEmail = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'mETEmail'", EditText.class);
    target.et_confirm_password = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'et_confirm_password'", EditText.class);
    target.mILEmail = Utils.findRequiredViewAsType(source, R.id.il_email, "field 'mILEmail'", TextInputLayout.class);
    target.il_confirm_password = Utils.findRequiredViewAsType(source, R.id.il_confirm_password, "field 'il_confirm_password'", TextInputLayout.class);
    target.spinner = Utils.findRequiredViewAsType(source, R.id.spinner, "field 'spinner'", Spinner.class);
    // Only a method is bound here, so the view is looked up without a type and never assigned to
    // the activity.
    view = Utils.findRequiredView(source, R.id.sign_in, "method 'signIn'");
    view2131296513 = view;
    // Calls the package-private handler directly, which compiles because this class shares the
    // activity's package.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.signIn();
      }
    });
    view = Utils.findRequiredView(source, R.id.google_register, "method 'google_sign_in'");
    view2131296382 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.google_sign_in();
      }
    });
    view = Utils.findRequiredView(source, R.id.facebook_register, "method 'facebook_sign_in'");
    view2131296372 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.facebook_sign_in();
      }
    });
    view = Utils.findRequiredView(source, R.id.create_account, "method 'createAccount'");
    view2131296343 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.createAccount();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is nulled as the last step of unbind, so a second call throws here instead of
    // touching cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.et_name = null;
    target.mETPassword = null;
    target.il_name = null;
    target.mILPassword = null;
    target.mETEmail = null;
    target.et_confirm_password = null;
    target.mILEmail = null;
    target.il_confirm_password = null;
    target.spinner = null;

    // Removing each listener also drops the anonymous listener object, which holds the activity
    // through the captured target.
    view2131296513.setOnClickListener(null);
    view2131296513 = null;
    view2131296382.setOnClickListener(null);
    view2131296382 = null;
    view2131296372.setOnClickListener(null);
    view2131296372 = null;
    view2131296343.setOnClickListener(null);
    view2131296343 = null;

    this.target = null;
  }
}
