/*
 * Decides in onCreate whether any welcome UI is built: a non-empty stored token hands off to
 * openMainScreenActivity and returns before the layout is set or views are bound. Otherwise it
 * fills a ViewPager with one inflated TextView per string of the welcome_pages array, and rebuilds
 * a row of bullet characters whenever the selected page changes. The click handlers start the
 * sign-in and register activities, pass the Google and Facebook flows to the base class with a
 * callback that only toasts errors, or open the policy and terms URLs from string resources in a
 * Custom Tab.
 */
package io.valvodex.www.valvodex.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import io.valvodex.www.valvodex.R;
import io.valvodex.www.valvodex.utils.LocalPrefs;

/**
 * The launcher: intro pages with one dot each, sign in, create account, Google and Facebook
 * sign-in, privacy policy and terms. A stored session goes straight on to the main screen.
 */
public class WelcomeActivity extends BaseAuthActivity {

    @BindView(R.id.view_pager)
    ViewPager viewPager;
    @BindView(R.id.signIn)
    TextView signIn;
    @BindView(R.id.createAccount)
    TextView createAccount;
    @BindView(R.id.facebook_sign_in)
    LinearLayout facebookSignIn;
    @BindView(R.id.layoutDots)
    LinearLayout dotsLayout;

    /**
     * Filled in onCreate before the adapter is set, because the adapter's count and showDots both
     * read its length.
     */
    String[] pages;

    /**
     * Shared by the Google and Facebook handlers; success and serverError are empty here, so only
     * showError reaches the user, as a toast.
     */
    LoginCallback showErrorCallback = new LoginCallback() {
        @Override
        public void success() {

        }

        @Override
        public void serverError() {

        }

        @Override
        public void showError(String error) {
            showToast(error);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This check runs before setContentView, so with a stored session nothing is bound and
        // pages stays unset; the return keeps the rest of onCreate from touching those null views.
        if (!LocalPrefs.getCurrentValvodexToken(this).equals("")) {
            openMainScreenActivity();
            return;
        }
        setContentView(R.layout.activity_welcome);
        ButterKnife.bind(this);

        pages = getResources().getStringArray(R.array.welcome_pages);
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key object, so identity is
                // the whole match.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // Inflated with attachToRoot false and then added by hand, so this method controls
                // the add and destroyItem makes the matching remove.
                TextView page = (TextView) getLayoutInflater().inflate(R.layout.item_welcome_page, container, false);
                page.setText(pages[position]);
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showDots(position);
            }
        });
        // Setting an adapter does not call onPageSelected for the first page, so the dots are
        // drawn once by hand for position 0.
        showDots(0);
    }

    void showDots(int current) {
        // The row is rebuilt from scratch on each call. For example, with three pages and current
        // 1, three bullet TextViews are added and only the middle one gets colorDotActive.
        dotsLayout.removeAllViews();
        for (int i = 0; i < pages.length; i++) {
            TextView dot = new TextView(this);
            dot.setText("\u2022");
            dot.setTextSize(32);
            dot.setTextColor(ContextCompat.getColor(this, i == current ? R.color.colorDotActive : R.color.colorDot));
            dotsLayout.addView(dot);
        }
    }

    @OnClick(R.id.signIn)
    void openSignIn() {
        startActivity(new Intent(this, SignInActivity.class));
    }

    @OnClick(R.id.createAccount)
    void openRegister() {
        startActivity(new Intent(this, RegisterActivity.class));
    }

    @OnClick(R.id.google_sign_in)
    void google_sign_in() {
        googleSignIn(showErrorCallback);
    }

    @OnClick(R.id.facebook_sign_in)
    void facebook_sign_in() {
        facebookSignIn(showErrorCallback);
    }

    @OnClick(R.id.privacyPolicy)
    void showPrivatePolicy() {
        new CustomTabsIntent.Builder().build().launchUrl(this, Uri.parse(getString(R.string.privacy_policy_url)));
    }

    @OnClick(R.id.terms)
    void showTerms() {
        new CustomTabsIntent.Builder().build().launchUrl(this, Uri.parse(getString(R.string.terms_url)));
    }
}
