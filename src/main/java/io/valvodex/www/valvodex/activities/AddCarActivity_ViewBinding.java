/*
 * Wires AddCarActivity's views and click handlers. The constructor finds each required view in the
 * given root, stores it in the activity's field, and attaches a debounced listener that calls the
 * matching activity method. The three clickable views are also kept here so unbind can detach
 * their listeners and clear every field. A second call to unbind throws.
 */
package io.valvodex.www.valvodex.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.valvodex.www.valvodex.R;

public class AddCarActivity_ViewBinding<T extends AddCarActivity> implements Unbinder {
  protected T target;

  private View scanCodeClickView;

  private View searchCarClickView;

  private View tryDemoClickView;

  @UiThread
  public AddCarActivity_ViewBinding(final T target, View view) {
    this.target = target;

    View view1;
    // findRequiredView throws using the description string if the layout lacks this id, so the
    // layout must contain all four ids.
    view1 = Utils.findRequiredView(view, R.id.scan_code, "field 'scanCode' and method 'scan_code'");
    target.scanCode = Utils.castView(view1, R.id.scan_code, "field 'scanCode'", LinearLayout.class);
    scanCodeClickView = view1;
    // ButterKnife's DebouncingOnClickListener suppresses rapid repeat clicks, so a double tap does
    // not launch the scanner twice.
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.scan_code();
      }
    });
    view1 = Utils.findRequiredView(view, R.id.searchCar, "field 'searchCar' and method 'searchTypedVin'");
    target.searchCar = Utils.castView(view1, R.id.searchCar, "field 'searchCar'", LinearLayout.class);
    searchCarClickView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.searchTypedVin();
      }
    });
    view1 = Utils.findRequiredView(view, R.id.tryDemo, "field 'tryDemo' and method 'openDemo'");
    target.tryDemo = Utils.castView(view1, R.id.tryDemo, "field 'tryDemo'", LinearLayout.class);
    tryDemoClickView = view1;
    view1.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openDemo();
      }
    });
    // vinData gets no listener, so no click view is kept for it and unbind only nulls the field.
    target.vinData = Utils.findRequiredViewAsType(view, R.id.vinData, "field 'vinData'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.scanCode = null;
    target.searchCar = null;
    target.tryDemo = null;
    target.vinData = null;

    // Removing the listeners drops the anonymous listener objects, which hold a reference to the
    // activity.
    scanCodeClickView.setOnClickListener(null);
    scanCodeClickView = null;
    searchCarClickView.setOnClickListener(null);
    searchCarClickView = null;
    tryDemoClickView.setOnClickListener(null);
    tryDemoClickView = null;

    this.target = null;
  }
}
