/*
 * Binds a ReportItemViewHolder to its row. The constructor finds the three text views and the
 * report button by id, casts them and stores them in the holder. It then attaches a debouncing
 * click listener to the button that calls the holder's onClick. unbind clears the fields, removes
 * that listener and nulls the target, and throws IllegalStateException if it is called again.
 */
package io.valvodex.www.valvodex.adapters.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.valvodex.www.valvodex.R;

public class ReportItemViewHolder_ViewBinding<T extends ReportItemViewHolder> implements Unbinder {
  protected T target;

  /**
   * The button is kept so that unbind can remove the listener from the same view.
   */
  private View view2131296299;

  @UiThread
  public ReportItemViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.tokensCount = Utils.findRequiredViewAsType(source, R.id.tokensCount, "field 'tokensCount'", TextView.class);
    // The view is found uncast first because it serves both the field and the listener, and
    // castView then checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.buttonOpenReport, "field 'buttonOpenReport' and method 'onClick'");
    target.buttonOpenReport = Utils.castView(view, R.id.buttonOpenReport, "field 'buttonOpenReport'", Button.class);
    view2131296299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.type = null;
    target.date = null;
    target.tokensCount = null;
    target.buttonOpenReport = null;

    // Removing the listener drops its captured reference to the holder.
    view2131296299.setOnClickListener(null);
    view2131296299 = null;

    this.target = null;
  }
}
