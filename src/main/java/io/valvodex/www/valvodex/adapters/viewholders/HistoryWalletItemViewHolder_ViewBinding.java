/*
 * Fills the four text fields of a HistoryWalletItemViewHolder by finding each required view by id
 * in the row and casting it to TextView. No click listener is attached here because the holder
 * registers itself on the whole row. unbind nulls the fields and the target, and throws
 * IllegalStateException if it is called a second time.
 */
package io.valvodex.www.valvodex.adapters.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.valvodex.www.valvodex.R;

public class HistoryWalletItemViewHolder_ViewBinding<T extends HistoryWalletItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HistoryWalletItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.description = Utils.findRequiredViewAsType(source, R.id.description, "field 'description'", TextView.class);
    // The field dateTv is bound to the view whose id is date.
    target.dateTv = Utils.findRequiredViewAsType(source, R.id.date, "field 'dateTv'", TextView.class);
    target.tokensCount = Utils.findRequiredViewAsType(source, R.id.tokensCount, "field 'tokensCount'", TextView.class);
    target.tokensName = Utils.findRequiredViewAsType(source, R.id.tokensName, "field 'tokensName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.description = null;
    target.dateTv = null;
    target.tokensCount = null;
    target.tokensName = null;

    this.target = null;
  }
}
