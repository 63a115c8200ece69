/*
 * Shows the user's first registered car and, when allowed, a link to its full report.
 * loadUsersCars fetches the account's cars and checks the first car's report flag and the token
 * balance. It then either calls searchCarByVin, which fills the card through displayReport, or
 * reveals the orders button. Each request runs on the io scheduler, reports back on the main
 * thread and is held in subscriptions. Tapping the report button fetches a link and opens it in a
 * Custom Tab.
 */
package io.valvodex.www.valvodex.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.squareup.picasso.Picasso;

import io.valvodex.www.valvodex.R;
import io.valvodex.www.valvodex.data.rest.ApiClientImpl;
import io.valvodex.www.valvodex.data.rest.models.ReportResponse;
import io.valvodex.www.valvodex.utils.LocalPrefs;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

public class MyVehicleActivity extends AppCompatActivity {


    @BindView(R.id.carMark)
    TextView carMark;
    @BindView(R.id.carVin)
    TextView carVin;
    @BindView(R.id.carEngine)
    TextView carEngine;
    @BindView(R.id.carCountry)
    TextView carCountry;

    @BindView(R.id.cardReport)
    LinearLayout cardReport;
    @BindView(R.id.showReportButton)
    LinearLayout showReportButton;
    @BindView(R.id.openOrders)
    LinearLayout openOrders;

    @BindView(R.id.imageView)
    ImageView imageView;

    ProgressDialog progressDialog;

    /**
     * The requests still running; cleared in onDestroy, so no answer reaches a closed screen.
     */
    CompositeSubscription subscriptions = new CompositeSubscription();

    String TAG = "MyVehicleActivity";
    String vinCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_vehicle);
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.my_toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setElevation(0f);
        }
        progressDialog = new ProgressDialog(this);

        // The report card and report button appear only after displayReport. That also means
        // vinCode is set before showReport can be tapped.
        cardReport.setVisibility(View.GONE);
        showReportButton.setVisibility(View.GONE);
        openOrders.setVisibility(View.GONE);
        // Each request shows the shared progress dialog, and every callback, success or error,
        // dismisses it.
        loadUsersCars();
    }

    @Override
    protected void onDestroy() {
        // clear unsubscribes the pending requests but leaves the composite able to accept new
        // ones.
        subscriptions.clear();
        super.onDestroy();
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    void loadUsersCars() {
        progressDialog.show();
        String token = LocalPrefs.getCurrentValvodexToken(this);
        subscriptions.add(ApiClientImpl.getInstance().getUserCars(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(response -> {
                            progressDialog.dismiss();
                            if (response.getSuccess()) {
                                // Only the first car is used. If its report flag is true the
                                // search runs; otherwise a balance above 25 tokens still allows
                                // it. So 30 tokens searches, while exactly 25 reveals the orders
                                // button instead. An empty car list and an unsuccessful response
                                // both show the same toast.
                                if (response.getData().getCars().size() > 0)
                                    if (response.getData().getCars().get(0).getReport())
                                        searchCarByVin(token, response.getData().getCars().get(0).getVin());
                                    else if (response.getData().getTokens() > 25)
                                        searchCarByVin(token, response.getData().getCars().get(0).getVin());
                                    else
                                        openOrders.setVisibility(View.VISIBLE);
                                else
                                    showToast("You have no cars yet!");
                            } else
                                showToast("You have no cars yet!");
                        },
                        error -> {
                            progressDialog.dismiss();
                            // A failure is only logged, and the card and buttons stay hidden.
                            Log.e(TAG, error.toString(), error);
                        }));
    }

    void searchCarByVin(String token, String vin) {
        // The VIN is stored before the request, so showReport uses the same VIN that filled the
        // card.
        this.vinCode = vin;
        progressDialog.show();
        subscriptions.add(ApiClientImpl.getInstance().checkReportForVIN(token, vin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(reportResponse -> {
                            progressDialog.dismiss();
                            if (reportResponse.getSuccess()) {
                                displayReport(reportResponse.getData(), vin);
                            } else {
                                // A failed lookup shows a toast and then leaves the screen.
                                Toast.makeText(this, "Vin not found!", Toast.LENGTH_LONG).show();
                                onBackPressed();
                            }
                        },
                        error -> {
                            progressDialog.dismiss();
                            Log.e("AddCarActivity", error.toString(), error);
                        }));
    }

    /**
     * The card is filled from the auction fields as on the decoding screen. An empty thumb is
     * replaced by a non-empty string, since Picasso rejects empty paths, and a failed load shows
     * ic_car.
     */
    void displayReport(ReportResponse.Data data, String vinCode) {
        cardReport.setVisibility(View.VISIBLE);
        showReportButton.setVisibility(View.VISIBLE);

        String url = data.getVinData().getAuctions().getThumb();
        if (url.equals("")) {
            url = "someurl";
        }
        Picasso.with(this).load(url).placeholder(R.drawable.ic_car).error(R.drawable.ic_car).into(imageView);
        carMark.setText(data.getVinData().getAuctions().getMake() + " " + data.getVinData().getAuctions().getModel() + " " + data.getVinData().getAuctions().getYear());
        carVin.setText("VIN " + vinCode);
        carEngine.setText(data.getVinData().getAuctions().getEngine());
        carCountry.setText(data.getVinData().getAuctions().getManufactured());
    }

    @OnClick(R.id.showReportButton)
    void showReport() {
        String token = LocalPrefs.getCurrentValvodexToken(this);
        // The argument order matches loadSiteUrl(vin, token).
        loadSiteUrl(vinCode, token);
    }

    @OnClick(R.id.openOrders)
    void openOrdersHistory() {
        // CLEAR_TASK together with NEW_TASK empties the current task, so the orders history opens
        // with no activity behind it, including this one.
        startActivity(MainScreenActivity.openOrdersHistoryIntent(MyVehicleActivity.this)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    public void showToast(String s) {
        Toast.makeText(this, s, Toast.LENGTH_SHORT).show();
    }

    void loadSiteUrl(String vin, String token) {
        progressDialog.show();
        subscriptions.add(ApiClientImpl.getInstance().getReportForVin(token, vin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(linkResponse -> {
                            progressDialog.dismiss();
                            // On success the returned link opens in a Custom Tab, and otherwise
                            // the server's error text is shown in a long toast.
                            if (linkResponse.getSuccess()) {
                                CustomTabsIntent customTabsIntent = new CustomTabsIntent.Builder().build();
                                customTabsIntent.launchUrl(this, Uri.parse(linkResponse.getData().getLink()));
                            } else {
                                Toast.makeText(this, linkResponse.getError(), Toast.LENGTH_LONG).show();
                            }
                        },
                        error -> {
                            progressDialog.dismiss();
                            Log.e("AddCarActivity", error.toString(), error);
                        }));
    }
}
