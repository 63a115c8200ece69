/*
 * Connects a HistoryItemViewHolder to its row layout. The constructor finds each required view by
 * id, casts it and writes it into the holder's fields. It then attaches a debouncing click
 * listener to the report button that calls the holder's onClick. unbind undoes this only once: it
 * nulls the fields, removes the listener and clears the target, and a second call throws.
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

public class HistoryItemViewHolder_ViewBinding<T extends HistoryItemViewHolder> implements Unbinder {
  protected T target;

  /**
   * The button is kept here so that unbind can detach the listener from the same view.
   */
  private View view2131296299;

  @UiThread
  public HistoryItemViewHolder_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    target.type = Utils.findRequiredViewAsType(source, R.id.type, "field 'type'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.tokensCount = Utils.findRequiredViewAsType(source, R.id.tokensCount, "field 'tokensCount'", TextView.class);
    // The view is found as a plain View first because it is used both for the field and for the
    // listener, and castView then checks that it is a Button.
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
    // A null target means unbind already ran, so a second call fails here before it can touch
    // views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.type = null;
    target.date = null;
    target.tokensCount = null;
    target.buttonOpenReport = null;

    // Removing the listener drops the anonymous listener's reference to the holder.
    view2131296299.setOnClickListener(null);
    view2131296299 = null;

    this.target = null;
  }
}
