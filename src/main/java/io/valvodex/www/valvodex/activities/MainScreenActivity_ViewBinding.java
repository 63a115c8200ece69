/*
 * Extends the base activity's binding with the vinsCount button and the vinsCountDollar text. The
 * vinsCount button is bound both as a field and as a click target, and the base constructor binds
 * its own views first.
 */
package io.valvodex.www.valvodex.activities;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.valvodex.www.valvodex.R;

public class MainScreenActivity_ViewBinding<T extends MainScreenActivity> extends BaseActivity_ViewBinding<T> {
  private View view2131296588;

  @UiThread
  public MainScreenActivity_ViewBinding(final T target, View source) {
    super(target, source);

    View view;
    // A single lookup serves both the field and the click handler, and castView then checks that
    // the view is a Button.
    view = Utils.findRequiredView(source, R.id.vinsCount, "field 'vinsCount' and method 'vinsCount'");
    target.vinsCount = Utils.castView(view, R.id.vinsCount, "field 'vinsCount'", Button.class);
    view2131296588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.vinsCount();
      }
    });
    target.vinsCountDollar = Utils.findRequiredViewAsType(source, R.id.vinsCountDollar, "field 'vinsCountDollar'", TextView.class);
  }

  @Override
  public void unbind() {
    // The target is read before super.unbind because that call clears this.target, and the
    // subclass fields are then nulled through this local copy.
    MainScreenActivity target = this.target;
    super.unbind();

    target.vinsCount = null;
    target.vinsCountDollar = null;

    view2131296588.setOnClickListener(null);
    view2131296588 = null;
  }
}
