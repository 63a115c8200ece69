/*
 * Wires DecodingResultsActivity's five display fields and two button handlers to views found under
 * a source view, and undoes that wiring in unbind. The two button views are kept in fields so
 * their listeners can be removed later.
 */
package io.valvodex.www.valvodex.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.valvodex.www.valvodex.R;

public class DecodingResultsActivity_ViewBinding<T extends DecodingResultsActivity> implements Unbinder {
  protected T target;

  private View view2131296602;

  private View view2131296482;

  @UiThread
  public DecodingResultsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an error naming the quoted field when the id is absent or the
    // view has another type.
    target.carMark = Utils.findRequiredViewAsType(source, R.id.carMark, "field 'carMark'", TextView.class);
    target.carVin = Utils.findRequiredViewAsType(source, R.id.carVin, "field 'carVin'", TextView.class);
    target.carEngine = Utils.findRequiredViewAsType(source, R.id.carEngine, "field 'carEngine'", TextView.class);
    target.carCountry = Utils.findRequiredViewAsType(source, R.id.carCountry, "field 'carCountry'", TextView.class);
    target.imageView = Utils.findRequiredViewAsType(source, R.id.imageView, "field 'imageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.wrongCarButton, "method 'wrongCar'");
    view2131296602 = view;
    // The debouncing listener ignores further clicks until a reset posted after the first click
    // runs, so a quick double tap calls wrongCar once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.wrongCar();
      }
    });
    view = Utils.findRequiredView(source, R.id.rightCarButton, "method 'rightCar'");
    view2131296482 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.rightCar();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Unbinding twice throws, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.carMark = null;
    target.carVin = null;
    target.carEngine = null;
    target.carCountry = null;
    target.imageView = null;

    // The listeners are cleared so the buttons no longer hold the target activity.
    view2131296602.setOnClickListener(null);
    view2131296602 = null;
    view2131296482.setOnClickListener(null);
    view2131296482 = null;

    this.target = null;
  }
}
