/*
 * Connects SettingsActivity's fields and click handlers to views under the given layout root. The
 * constructor looks up each id under source and assigns the buttons, text fields, input layouts
 * and password block to target. It also attaches debounced click listeners that forward to logOut,
 * saveChange and checkNotifications. The three clicked views are kept privately so unbind can
 * detach their listeners; unbind nulls every bound field and listener, and a second call throws.
 */
package io.valvodex.www.valvodex.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.valvodex.www.valvodex.R;

public class SettingsActivity_ViewBinding<T extends SettingsActivity> implements Unbinder {
  /**
   * Activity being bound; it becomes null after unbind, which is how a repeated unbind is
   * detected.
   */
  protected T target;

  private View logOutButtonView;

  private View buttonSaveChangeView;

  private View checkNotificationsView;

  @UiThread
  public SettingsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws an exception naming this description if the id is absent, so a
    // layout missing any of these views stops binding at that lookup.
    view = Utils.findRequiredView(source, R.id.logOutButton, "field 'logOutButton' and method 'logOut'");
    target.logOutButton = Utils.castView(view, R.id.logOutButton, "field 'logOutButton'", Button.class);
    logOutButtonView = view;
    // The anonymous listener captures target, so the view holds a reference to the activity until
    // unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.logOut();
      }
    });
    view = Utils.findRequiredView(source, R.id.buttonSaveChange, "field 'buttonSaveChange' and method 'saveChange'");
    target.buttonSaveChange = Utils.castView(view, R.id.buttonSaveChange, "field 'buttonSaveChange'", Button.class);
    buttonSaveChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.saveChange();
      }
    });
    target.et_email = Utils.findRequiredViewAsType(source, R.id.et_email, "field 'et_email'", EditText.class);
    target.et_password = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'et_password'", EditText.class);
    target.et_confirm_password = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'et_confirm_password'", EditText.class);
    target.il_email = Utils.findRequiredViewAsType(source, R.id.il_email, "field 'il_email'", TextInputLayout.class);
    target.il_password = Utils.findRequiredViewAsType(source, R.id.il_password, "field 'il_password'", TextInputLayout.class);
    target.il_confirm_password = Utils.findRequiredViewAsType(source, R.id.il_confirm_password, "field 'il_confirm_password'", TextInputLayout.class);
    target.changePasswordBlock = Utils.findRequiredViewAsType(source, R.id.changePasswordBlock, "field 'changePasswordBlock'", LinearLayout.class);
    // This button is needed only for its click handler, so no field on target receives it.
    view = Utils.findRequiredView(source, R.id.buttonCheckNotifications, "method 'checkNotifications'");
    checkNotificationsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.checkNotifications();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind fails fast here instead of touching views whose references were already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.logOutButton = null;
    target.buttonSaveChange = null;
    target.et_email = null;
    target.et_password = null;
    target.et_confirm_password = null;
    target.il_email = null;
    target.il_password = null;
    target.il_confirm_password = null;
    target.changePasswordBlock = null;

    // Listeners are removed because each one references target; leaving them would keep the
    // activity reachable from its views.
    logOutButtonView.setOnClickListener(null);
    logOutButtonView = null;
    buttonSaveChangeView.setOnClickListener(null);
    buttonSaveChangeView = null;
    checkNotificationsView.setOnClickListener(null);
    checkNotificationsView = null;

    this.target = null;
  }
}
