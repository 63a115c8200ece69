/*
 * Shows the signed-in user's wallet: a token balance card, its dollar value, the wallet address
 * and a list of wallet history entries. onCreateView binds the views and fills the cards from
 * values cached in LocalPrefs. It then starts up to three background requests whose answers are
 * handled on the main thread: two refresh the cache and the cards, and one feeds the history
 * adapter. The history request is held in mSubscriptions and dropped on stop; the balance and
 * price requests are held in viewSubscriptions and dropped with the view. The buttons open an app
 * link, open a Custom Tab for the stored address, or show a placeholder toast.
 */
package io.valvodex.www.valvodex.fragments;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import io.valvodex.www.valvodex.R;
import io.valvodex.www.valvodex.activities.BaseActivity;
import io.valvodex.www.valvodex.adapters.WalletHistoryRecyclerViewAdapter;
import io.valvodex.www.valvodex.data.rest.ApiClientImpl;
import io.valvodex.www.valvodex.data.rest.models.UserTokensResponse;
import io.valvodex.www.valvodex.data.rest.models.WalletResponse;
import io.valvodex.www.valvodex.utils.LocalPrefs;
import io.valvodex.www.valvodex.utils.NumberUtils;

import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Set as the adapter's callback, so taps on history rows arrive at onWalletItemClick.
 */
public class WalletFragment extends Fragment implements WalletHistoryRecyclerViewAdapter.WalletHistoryRecycleViewCallback {

  public static final String TAG = "WalletFragment";
  /**
   * These five fields are filled by the bind in onCreateView and set to null by unbind, so they
   * may only be touched between those two points.
   */
  @BindView(R.id.vinsCountCard)
  TextView vinsCountCard;
  @BindView(R.id.vinsCountDollarCard)
  TextView vinsCountDollarCard;
  @BindView(R.id.cardsUserName)
  TextView cardsUserName;
  @BindView(R.id.walletAddress)
  TextView walletAddress;
  @BindView(R.id.walletHistoryRecyclerView)
  RecyclerView walletHistoryRecyclerView;
  /**
   * Cast from getActivity in onCreate, so hosting this fragment in an activity that is not a
   * BaseActivity fails there with a ClassCastException.
   */
  BaseActivity activity;
  LinearLayoutManager linearLayoutManager;

  /**
   * Holds the history request. It is created anew in each onCreateView and cleared in onStop,
   * which cancels a pending answer but leaves the container usable.
   */
  private CompositeSubscription mSubscriptions;
  /**
   * The balance and price refreshes; cleared with the view, so no answer reaches a detached
   * fragment.
   */
  private final CompositeSubscription viewSubscriptions = new CompositeSubscription();
  private Unbinder unbinder;

  private WalletHistoryRecyclerViewAdapter adapter;
  private boolean isLoadingMore;

  public static WalletFragment newInstance() {
    return new WalletFragment();
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    activity = (BaseActivity) getActivity();
  }

  @Override
  public View onCreateView(LayoutInflater inflater,
      ViewGroup container, Bundle savedInstanceState) {
    // The bind must come before any view field is used below.
    View view = inflater.inflate(R.layout.fragment_wallet, null);
    unbinder = ButterKnife.bind(this, view);

    linearLayoutManager = new LinearLayoutManager(getContext());

    // The adapter and its callback are set up before loadOrdersHistory, because that request's
    // response adds rows to this adapter.
    adapter = new WalletHistoryRecyclerViewAdapter(getContext());
    walletHistoryRecyclerView.setLayoutManager(linearLayoutManager);
    walletHistoryRecyclerView.setAdapter(adapter);
    adapter.setCallback(this);

    mSubscriptions = new CompositeSubscription();

    loadOrdersHistory();

    // An empty stored token counts as signed out: the cards show zero and neither network refresh
    // below is started. Otherwise the cached values are shown at once; for example, a balance of
    // 250 at a price of 0.04 passes 10.0 to getUSDString.
    if(!LocalPrefs.getCurrentValvodexToken(getActivity()).equals("")) {
      vinsCountCard.setText("" + LocalPrefs.getUserBalance(getActivity()));
      vinsCountDollarCard.setText("$" + NumberUtils.getUSDString(LocalPrefs.getUserBalance(getActivity()) * LocalPrefs.getTokenPrice(getActivity())));
      walletAddress.setText(LocalPrefs.getWalletAddress(getActivity()));

    } else {
      vinsCountCard.setText("0");
      vinsCountDollarCard.setText("$" + NumberUtils.getUSDString(0.0));
      walletAddress.setText("");
    }

    cardsUserName.setText(LocalPrefs.getUserName(getActivity()));

    String userCode = LocalPrefs.getCurrentValvodexToken(getActivity());

    if(!userCode.equals("")) {
      // On success, the balance, ICO token count and wallet address are cached, and the balance
      // and address cards are updated; the dollar card is left to the price answer. A response
      // without success sets the count card to 0 but keeps the cached balance, and a transport
      // error is only logged.
      viewSubscriptions.add(ApiClientImpl
          .getInstance()
          .getUserTokens(userCode)
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(result -> {
            if (result.getSuccess()) {
              LocalPrefs.setUserBalance(getActivity(), result.getData().getTokens());
              LocalPrefs.setICOTokens(getActivity(), result.getData().getIcoTokens());
              LocalPrefs.setWalletAddress(getActivity(), result.getData().getIcoWallet());
              vinsCountCard.setText("" + LocalPrefs.getUserBalance(getActivity()));
              walletAddress.setText(LocalPrefs.getWalletAddress(getActivity()));
            } else {
              vinsCountCard.setText("0");
            }
          },  error -> Log.e("MainScreenActivity", error.toString(), error)));

      viewSubscriptions.add(ApiClientImpl
          .getInstance()
          .getVinTokenPrice()
          .subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(result -> {
            // The price is cached first, so the product below uses it together with whatever
            // balance is cached at that moment, which may still be the older value if the token
            // answer has not arrived yet.
            LocalPrefs.setTokenPrice(getActivity(), result);
            vinsCountDollarCard.setText("$" + NumberUtils.getUSDString(LocalPrefs.getUserBalance(getActivity()) * LocalPrefs.getTokenPrice(getActivity())));
          }, error -> Log.e("AddCarActivity", error.toString(), error)));

    }

    return view;

  }

  @Override
  public void onResume() {
    super.onResume();
  }


  @Override
  public void onStop() {
    super.onStop();

    // Cancels a pending history load; it is started again only when the view is recreated.
    mSubscriptions.clear();
  }

  @Override
  public void onDestroyView() {
    super.onDestroyView();
    // Clearing before unbind keeps a late answer from writing into view fields that unbind is
    // about to null.
    viewSubscriptions.clear();
    unbinder.unbind();
  }

  @Override
  public void onWalletItemClick(WalletResponse.Wallet item) {

    activity.showToast("COMING SOON");

  }

  @OnClick(R.id.help)
  void openHelp(){

    // Needs an installed app that handles the tg scheme; if none does, the user is told so.
    Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("tg://resolve?domain=examplechannel"));
    try {
      startActivity(browserIntent);
    } catch (ActivityNotFoundException e) {
      activity.showToast("No app can open this link");
    }

  }

  @OnClick(R.id.withDrawTokens)
  void withdrawTokens(){

    activity.showToast("COMING SOON");

  }

  /**
   * Uses the stored token as is, even when it is empty, unlike the refreshes in onCreateView. Rows
   * are appended to the adapter only when the response reports success.
   */
  void loadOrdersHistory() {

    String token = LocalPrefs.getCurrentValvodexToken(getActivity());

    Subscription subscription =
        ApiClientImpl
        .getInstance()
        .getWalletInfo(token)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(
            response -> {
              isLoadingMore = false;
              if (response.getSuccess()) {
                adapter.addViewModels(response.getData().getWallet());
              }
            },
            error -> {
            });



    mSubscriptions.add(subscription);
  }

  @OnClick(R.id.viewOnEploredButton)
  void viewOnEploredButton() {

    CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
    CustomTabsIntent customTabsIntent = builder.build();
    // The URL is built from the cached wallet address; if no address is cached, that part of the
    // path is empty.
    customTabsIntent.launchUrl(getActivity(), Uri.parse("https://etherscan.io/address/"+ LocalPrefs.getWalletAddress(getActivity()) +"#tokentxns"));
  }

}
