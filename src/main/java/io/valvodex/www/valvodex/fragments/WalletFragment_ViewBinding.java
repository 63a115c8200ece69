/*
 * Connects WalletFragment's annotated fields and click handlers to a view tree. The constructor
 * looks up each required view by id, failing if a view is absent or of the wrong type. It then
 * sets debounced click listeners on the help, withdraw and explorer buttons, and each listener
 * calls the matching fragment method. unbind reverses this: it nulls the fragment's view fields,
 * removes the three listeners and forgets the target, so a second call throws.
 */
package io.valvodex.www.valvodex.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import io.valvodex.www.valvodex.R;

/**
 * The type parameter lets subclasses of the fragment be bound by the same code.
 */
public class WalletFragment_ViewBinding<T extends WalletFragment> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept only so that unbind can detach their listeners.
   */
  private View view2131296384;

  private View view2131296598;

  private View view2131296584;

  @UiThread
  public WalletFragment_ViewBinding(final T target, View source) {
    this.target = target;

    // Reused for each of the three clickable lookups below.
    View view;
    target.vinsCountCard = Utils.findRequiredViewAsType(source, R.id.vinsCountCard, "field 'vinsCountCard'", TextView.class);
    target.vinsCountDollarCard = Utils.findRequiredViewAsType(source, R.id.vinsCountDollarCard, "field 'vinsCountDollarCard'", TextView.class);
    target.cardsUserName = Utils.findRequiredViewAsType(source, R.id.cardsUserName, "field 'cardsUserName'", TextView.class);
    target.walletAddress = Utils.findRequiredViewAsType(source, R.id.walletAddress, "field 'walletAddress'", TextView.class);
    target.walletHistoryRecyclerView = Utils.findRequiredViewAsType(source, R.id.walletHistoryRecyclerView, "field 'walletHistoryRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.help, "method 'openHelp'");
    view2131296384 = view;
    // DebouncingOnClickListener ignores a click that arrives right after another one, so a quick
    // double tap calls openHelp only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openHelp();
      }
    });
    view = Utils.findRequiredView(source, R.id.withDrawTokens, "method 'withdrawTokens'");
    view2131296598 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.withdrawTokens();
      }
    });
    view = Utils.findRequiredView(source, R.id.viewOnEploredButton, "method 'viewOnEploredButton'");
    view2131296584 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.viewOnEploredButton();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means the bindings were already released, so a second unbind call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.vinsCountCard = null;
    target.vinsCountDollarCard = null;
    target.cardsUserName = null;
    target.walletAddress = null;
    target.walletHistoryRecyclerView = null;

    // Removing the listeners drops their references to the target, so the old views no longer keep
    // the fragment reachable.
    view2131296384.setOnClickListener(null);
    view2131296384 = null;
    view2131296598.setOnClickListener(null);
    view2131296598 = null;
    view2131296584.setOnClickListener(null);
    view2131296584 = null;

    this.target = null;
  }
}
