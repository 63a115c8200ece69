/*
 * Connects a BaseActivity to its layout with ButterKnife. The constructor finds the navigation
 * view and the drawer by id and stores them in the target's fields. It then gives each of six
 * buttons a debouncing click listener that calls the matching target method. The button views are
 * kept in fields only so that unbind can detach their listeners. Bind once per layout and call
 * unbind at most once, because a second call throws.
 */
package io.valvodex.www.valvodex.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.valvodex.www.valvodex.R;

public class BaseActivity_ViewBinding<T extends BaseActivity> implements Unbinder {
  protected T target;

  /**
   * Held only so unbind can clear this button's listener, like the other five view fields below.
   */
  private View vehicleButtonView;

  private View mapButtonView;

  private View ordersButtonView;

  private View walletButtonView;

  private View settingsButtonView;

  private View orderInstallationView;

  @UiThread
  public BaseActivity_ViewBinding(final T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if source has no view with this id or the view is not of the
    // stated class, so a layout without these ids cannot be bound.
    target.mNavigationView = Utils.findRequiredViewAsType(source, R.id.navview, "field 'mNavigationView'", NavigationView.class);
    target.mDrawerLayout = Utils.findRequiredViewAsType(source, R.id.dl_main_view, "field 'mDrawerLayout'", DrawerLayout.class);
    View view;
    // One local is reused for every button, and each view is saved to its field before its
    // listener is set.
    view = Utils.findRequiredView(source, R.id.vehicleButton, "method 'vehicleButton'");
    vehicleButtonView = view;
    // The debouncing listener drops a click that arrives before the main thread has handled the
    // previous one, so a fast double tap calls vehicleButton once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vehicleButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.mapButton, "method 'mapButton'");
    mapButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.mapButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.ordersButton, "method 'ordersButton'");
    ordersButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ordersButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.walletButton, "method 'walletButton'");
    walletButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.walletButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.settingsButton, "method 'settingsButton'");
    settingsButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.settingsButton();
      }
    });
    view = Utils.findRequiredView(source, R.id.orderInstallation, "method 'orderInstallation'");
    orderInstallationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.orderInstallation();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The target field doubles as the bound flag: it is null only after an earlier unbind, so a
    // repeated call fails at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mNavigationView = null;
    target.mDrawerLayout = null;

    // Each listener is removed before its reference is dropped, so the views stop holding
    // callbacks into the target.
    vehicleButtonView.setOnClickListener(null);
    vehicleButtonView = null;
    mapButtonView.setOnClickListener(null);
    mapButtonView = null;
    ordersButtonView.setOnClickListener(null);
    ordersButtonView = null;
    walletButtonView.setOnClickListener(null);
    walletButtonView = null;
    settingsButtonView.setOnClickListener(null);
    settingsButtonView = null;
    orderInstallationView.setOnClickListener(null);
    orderInstallationView = null;

    this.target = null;
  }
}
