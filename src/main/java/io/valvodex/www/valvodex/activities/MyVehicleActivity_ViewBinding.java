/*
 * Connects a MyVehicleActivity to its inflated layout. The constructor looks up each required view
 * under source, assigns it to the activity's fields, and attaches click listeners that call
 * showReport and openOrdersHistory. The two clickable views are also kept in this object so unbind
 * can detach their listeners. unbind then nulls every field it set, so it must follow construction
 * and may run only once.
 */
package io.valvodex.www.valvodex.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.valvodex.www.valvodex.R;

public class MyVehicleActivity_ViewBinding<T extends MyVehicleActivity> implements Unbinder {
  protected T target;

  private View view2131296510;

  private View view2131296455;

  /**
   * Each lookup fails instead of returning null when the id is missing or the view has another
   * type. The quoted text names the field and method for that failure message.
   */
  @UiThread
  public MyVehicleActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.cardReport = Utils.findRequiredViewAsType(source, R.id.cardReport, "field 'cardReport'", LinearLayout.class);
    target.carMark = Utils.findRequiredViewAsType(source, R.id.carMark, "field 'carMark'", TextView.class);
    target.carVin = Utils.findRequiredViewAsType(source, R.id.carVin, "field 'carVin'", TextView.class);
    target.carEngine = Utils.findRequiredViewAsType(source, R.id.carEngine, "field 'carEngine'", TextView.class);
    target.carCountry = Utils.findRequiredViewAsType(source, R.id.carCountry, "field 'carCountry'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    // The view is looked up untyped first because the same view both fills showReportButton and
    // receives the click listener.
    view = Utils.findRequiredView(source, R.id.showReportButton, "field 'showReportButton' and method 'showReport'");
    target.showReportButton = Utils.castView(view, R.id.showReportButton, "field 'showReportButton'", LinearLayout.class);
    // Kept so unbind can remove the listener from this exact view.
    view2131296510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showReport();
      }
    });
    view = Utils.findRequiredView(source, R.id.openOrders, "field 'openOrders' and method 'openOrdersHistory'");
    target.openOrders = Utils.castView(view, R.id.openOrders, "field 'openOrders'", LinearLayout.class);
    view2131296455 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openOrdersHistory();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // target is cleared as the last step of unbind, so a second call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.cardReport = null;
    target.carMark = null;
    target.carVin = null;
    target.carEngine = null;
    target.carCountry = null;
    target.imageView = null;
    target.showReportButton = null;
    target.openOrders = null;

    view2131296510.setOnClickListener(null);
    view2131296510 = null;
    view2131296455.setOnClickListener(null);
    view2131296455 = null;

    this.target = null;
  }
}
