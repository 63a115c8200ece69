/*
 * Butter Knife binding for MainScreenFragment, created by ButterKnife.bind in onCreateView. The
 * constructor looks up every @BindView field in the inflated view and wires the two @OnClick
 * methods through debounced listeners. unbind reverses this: it nulls the fields, detaches the
 * listeners and then drops the target.
 */
package io.valvodex.www.valvodex.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.valvodex.www.valvodex.R;

public class MainScreenFragment_ViewBinding<T extends MainScreenFragment> implements Unbinder {
  protected T target;

  private View buyNowButtonView;

  private View viewOnEploredButtonView;

  @UiThread
  public MainScreenFragment_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent from the layout or the view is not a
    // TextView, so a layout mismatch fails at bind time rather than on first use.
    target.vinsCountCard = Utils.findRequiredViewAsType(source, R.id.vinsCountCard, "field 'vinsCountCard'", TextView.class);
    target.vinsCountDollarCard = Utils.findRequiredViewAsType(source, R.id.vinsCountDollarCard, "field 'vinsCountDollarCard'", TextView.class);
    target.cardsUserName = Utils.findRequiredViewAsType(source, R.id.cardsUserName, "field 'cardsUserName'", TextView.class);
    target.vinsICOCountCard = Utils.findRequiredViewAsType(source, R.id.vinsICOCountCard, "field 'vinsICOCountCard'", TextView.class);
    target.icoWalletStatus = Utils.findRequiredViewAsType(source, R.id.icoWalletStatus, "field 'icoWalletStatus'", TextView.class);
    target.walletAddress = Utils.findRequiredViewAsType(source, R.id.walletAddress, "field 'walletAddress'", TextView.class);
    // The description names the target method so a missing button reports which binding failed.
    view = Utils.findRequiredView(source, R.id.buyNowButton, "method 'openBuyTokensPage'");
    buyNowButtonView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has handled the
    // previous one, so a double tap opens one Custom Tab.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openBuyTokensPage();
      }
    });
    view = Utils.findRequiredView(source, R.id.viewOnEploredButton, "method 'viewOnEploredButton'");
    viewOnEploredButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.viewOnEploredButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second call finds target already null and throws IllegalStateException instead of
    // dereferencing cleared views.
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vinsCountCard = null;
    target.vinsCountDollarCard = null;
    target.cardsUserName = null;
    target.vinsICOCountCard = null;
    target.icoWalletStatus = null;
    target.walletAddress = null;

    // Listeners are removed so the views stop holding the anonymous classes that reference target.
    buyNowButtonView.setOnClickListener(null);
    buyNowButtonView = null;
    viewOnEploredButtonView.setOnClickListener(null);
    viewOnEploredButtonView = null;

    // target is cleared last, which is what makes a repeated unbind hit the check above.
    this.target = null;
  }
}
