/*
 * Binds a NewsInnerActivity's title, content text and two images from its layout, failing if any
 * required view is absent or of another type. unbind nulls them again and may run once per
 * binding.
 */
package io.valvodex.www.valvodex.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import io.valvodex.www.valvodex.R;

public class NewsInnerActivity_ViewBinding<T extends NewsInnerActivity> implements Unbinder {
  protected T target;

  @UiThread
  public NewsInnerActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.newsDescription = Utils.findRequiredViewAsType(source, R.id.content, "field 'newsDescription'", TextView.class);
    target.mainImage = Utils.findRequiredViewAsType(source, R.id.mainImage, "field 'mainImage'", ImageView.class);
    target.secondImage = Utils.findRequiredViewAsType(source, R.id.secondImage, "field 'secondImage'", ImageView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind finds target already nulled by the last step of this method and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.title = null;
    target.newsDescription = null;
    target.mainImage = null;
    target.secondImage = null;

    this.target = null;
  }
}
