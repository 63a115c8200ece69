/*
 * Shows the signed-in user's home cards: token balance, its dollar value, ICO token count, wallet
 * address and name. The view is first filled from values cached in LocalPrefs. Then two RxJava
 * requests run on the IO scheduler, one for the user's tokens and one for the token price. Each
 * result is written back to LocalPrefs, and the cards are redrawn from that cache on the main
 * thread. Both requests live in one CompositeSubscription that is cleared in onDestroyView. Two
 * buttons open web pages in a Custom Tab.
 */
package io.valvodex.www.valvodex.fragments;

import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.valvodex.www.valvodex.R;
import io.valvodex.www.valvodex.activities.BaseActivity;
import io.valvodex.www.valvodex.data.rest.ApiClientImpl;
import io.valvodex.www.valvodex.data.rest.models.UserTokensResponse;
import io.valvodex.www.valvodex.utils.LocalPrefs;
import io.valvodex.www.valvodex.utils.NumberUtils;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MainScreenFragment extends Fragment {
    public static final String TAG = "MainScreenFragment";

    /**
     * Host activity, cast once in onCreate; a host that is not a BaseActivity fails there with a
     * ClassCastException.
     */
    BaseActivity activity;

    @BindView(R.id.vinsCountCard)
    TextView vinsCountCard;

    @BindView(R.id.vinsCountDollarCard)
    TextView vinsCountDollarCard;

    @BindView(R.id.cardsUserName)
    TextView cardsUserName;

    @BindView(R.id.vinsICOCountCard)
    TextView vinsICOCountCard;

    @BindView(R.id.icoWalletStatus)
    TextView icoWalletStatus;

    @BindView(R.id.walletAddress)
    TextView walletAddress;

    /**
     * The balance and price refreshes; cleared with the view, so no answer reaches a detached
     * fragment.
     */
    private final CompositeSubscription subscriptions = new CompositeSubscription();

    public static MainScreenFragment newInstance() {
        return new MainScreenFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        activity = (BaseActivity)  getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_main_screen, null);
        ButterKnife.bind(this, view);
        // An empty stored token counts as signed out: the cards show zeros and an empty address
        // instead of cached values, and the check below then starts no requests.
        if (!LocalPrefs.getCurrentValvodexToken(getActivity()).equals("")) {
            vinsCountCard.setText(LocalPrefs.getUserBalance(getActivity())+"");
            // The dollar figure is the balance times the cached price; for example, 20 tokens at
            // 0.5 gives 10.0 before USD formatting.
            vinsCountDollarCard.setText("$" + NumberUtils.getUSDString(LocalPrefs.getUserBalance(getActivity()) * LocalPrefs.getTokenPrice(getActivity())));
            walletAddress.setText(LocalPrefs.getWalletAddress(getActivity()));
            vinsICOCountCard.setText(LocalPrefs.getICOTokens(getActivity()) + "");
        } else {
            vinsCountCard.setText("0");
            vinsCountDollarCard.setText("$" + NumberUtils.getUSDString(0.0));
            walletAddress.setText("");
            vinsICOCountCard.setText("0");
        }
        // The name is shown from the cache whether or not a token is stored.
        cardsUserName.setText(LocalPrefs.getUserName(getActivity()));
        String userCode = LocalPrefs.getCurrentValvodexToken(getActivity());
        if (!userCode.equals("")) {
            // Subscribes on IO and observes on the main thread so the TextViews are only touched
            // on the UI thread; the Subscription is kept so onDestroyView can cancel it.
            subscriptions.add(ApiClientImpl.getInstance().getUserTokens(userCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe((UserTokensResponse result) -> {
                        if (result.getSuccess()) {
                            // The fresh values are saved to LocalPrefs first and then read back,
                            // so the cards show what the cache now holds and the next onCreateView
                            // starts from these numbers.
                            LocalPrefs.setUserBalance(getActivity(), result.getData().getTokens());
                            LocalPrefs.setICOTokens(getActivity(), result.getData().getIcoTokens());
                            LocalPrefs.setWalletAddress(getActivity(), result.getData().getIcoWallet());
                            vinsCountCard.setText(LocalPrefs.getUserBalance(getActivity())+"");
                            vinsCountDollarCard.setText("$" + NumberUtils.getUSDString(LocalPrefs.getUserBalance(getActivity()) * LocalPrefs.getTokenPrice(getActivity())));
                            walletAddress.setText(LocalPrefs.getWalletAddress(getActivity()));
                            // Here the ICO count is formatted with getBitcoinString, while the
                            // cached display above just concatenates the raw value.
                            vinsICOCountCard.setText(NumberUtils.getBitcoinString(LocalPrefs.getICOTokens(getActivity())));
                        } else {
                            vinsCountCard.setText("0");
                            vinsCountDollarCard.setText("$" + NumberUtils.getUSDString(0.0));

                        }
                    }, error -> {
                        // Errors are only logged, so the cards keep the cached values.
                        Log.e("MainScreenActivity", error.toString(), error);
                    }));
            // This runs independently of the tokens request, so either may finish first. Each
            // handler recomputes the dollar figure from both cached values, so once both succeed
            // the card shows the new balance times the new price in either order.
            subscriptions.add(ApiClientImpl.getInstance().getVinTokenPrice()
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(price -> {
                        // The price is cached before use so that a tokens handler running later
                        // also multiplies by the new price.
                        LocalPrefs.setTokenPrice(getActivity(), price);
                        vinsCountDollarCard.setText("$" + NumberUtils.getUSDString(LocalPrefs.getUserBalance(getActivity()) * LocalPrefs.getTokenPrice(getActivity())));
                    }, error -> {
                        Log.e("AddCarActivity", error.toString(), error);
                    }));
        }
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // clear() unsubscribes both requests but leaves the final CompositeSubscription usable for
        // the next onCreateView; unsubscribe() would make every later add unsubscribe at once.
        subscriptions.clear();
    }

    @OnClick(R.id.buyNowButton)
    void openBuyTokensPage() {
        // Opens the buy_tokens_url string resource in a Custom Tab with default styling.
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        CustomTabsIntent customTabsIntent = builder.build();
        customTabsIntent.launchUrl(getActivity(), Uri.parse(getString(R.string.buy_tokens_url)));
    }

    @OnClick(R.id.viewOnEploredButton)
    void viewOnEploredButton() {
        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
        CustomTabsIntent customTabsIntent = builder.build();
        // Builds the block explorer address page for the cached wallet address, opened at its
        // token transactions anchor.
        customTabsIntent.launchUrl(getActivity(), Uri.parse("https://etherscan.io/address/" + LocalPrefs.getWalletAddress(getActivity()) + "#tokentxns"));
    }
}
