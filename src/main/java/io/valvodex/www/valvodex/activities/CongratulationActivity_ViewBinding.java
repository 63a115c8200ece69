/*
 * Binds a CongratulationActivity's search and other-way buttons with ButterKnife, giving each a
 * debouncing listener that calls showReportDialog or otherWay on the target. unbind detaches both
 * listeners and clears the target, and it throws if called a second time.
 */
package io.valvodex.www.valvodex.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.valvodex.www.valvodex.R;

public class CongratulationActivity_ViewBinding<T extends CongratulationActivity> implements Unbinder {
  protected T target;

  private View searchCarView;

  private View otherWayView;

  @UiThread
  public CongratulationActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks this id, so both buttons must exist in the bound
    // layout.
    view = Utils.findRequiredView(source, R.id.searchCar, "method 'showReportDialog'");
    searchCarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showReportDialog();
      }
    });
    view = Utils.findRequiredView(source, R.id.otherWay, "method 'otherWay'");
    otherWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.otherWay();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, so the repeated call fails instead of clearing the
    // views a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    searchCarView.setOnClickListener(null);
    searchCarView = null;
    otherWayView.setOnClickListener(null);
    otherWayView = null;

    this.target = null;
  }
}
