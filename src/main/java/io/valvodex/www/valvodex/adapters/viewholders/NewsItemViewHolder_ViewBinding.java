/*
 * Finds the title, description and image views by id in a news row, casts them and assigns them to
 * the NewsItemViewHolder fields. Clicks are not wired here because the holder listens on the whole
 * row itself. unbind clears the fields and the target only once.
 */
package io.valvodex.www.valvodex.adapters.viewholders;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.valvodex.www.valvodex.R;

public class NewsItemViewHolder_ViewBinding<T extends NewsItemViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public NewsItemViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.newsTitle = Utils.findRequiredViewAsType(source, R.id.newsTitle, "field 'newsTitle'", TextView.class);
    target.newsDescription = Utils.findRequiredViewAsType(source, R.id.newsDescription, "field 'newsDescription'", TextView.class);
    target.newsImage = Utils.findRequiredViewAsType(source, R.id.newsImage, "field 'newsImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind finds a null target and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.newsTitle = null;
    target.newsDescription = null;
    target.newsImage = null;

    this.target = null;
  }
}
