/*
 * Screen opened with a VIN code that lets the user request a report for that VIN or move on to the
 * main screen. getInstance puts the VIN into the launch intent, and onCreate reads it back along
 * with the stored user token. The layout is drawn behind a transparent status bar, and the toolbar
 * is padded down by the bar's height. The search button opens a confirm dialog whose continue
 * button calls loadSiteUrl, which fetches a report link and opens it in a Custom Tab.
 */
package io.valvodex.www.valvodex.activities;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.customtabs.CustomTabsIntent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;
import butterknife.OnClick;

import io.valvodex.www.valvodex.R;
import io.valvodex.www.valvodex.data.rest.ApiClientImpl;
import io.valvodex.www.valvodex.data.rest.models.ReportLinkResponse;
import io.valvodex.www.valvodex.utils.LocalPrefs;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CongratulationActivity extends AppCompatActivity {

    /**
     * Extras key shared by getInstance, which writes the VIN, and onCreate, which reads it back.
     */
    static String VINCODE = "VINCODE";
    String userToken;
    String vinCode;
    ProgressDialog progressDialog;
    private Dialog requestVinReportDialog;

    public static Intent getInstance(Context context, String vinCode) {
        Intent intent = new Intent(context, CongratulationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString(VINCODE, vinCode);
        intent.putExtras(bundle);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // On API 21 and newer the content extends under the status bar, and getStatusBarHeight
        // later supplies the padding that keeps the toolbar below it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        }
        setContentView(R.layout.activity_congratulations);
        ButterKnife.bind(this);

        changeStatusBarColor();

        Toolbar myToolbar = findViewById(R.id.my_toolbar);
        myToolbar.setTitle("");
        setSupportActionBar(myToolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setElevation(0);
        }
        myToolbar.setPadding(0, getStatusBarHeight(), 0, 0);

        progressDialog = new ProgressDialog(this);
        // This needs the intent built by getInstance, because getExtras returns null for an intent
        // without extras. The VIN read here is the one the dialog and the report request use.
        vinCode = getIntent().getExtras().getString(VINCODE);
        userToken = LocalPrefs.getCurrentValvodexToken(this);
    }

    void loadSiteUrl(String vin, String token) {
        // The progress dialog is dismissed in both the result and the error callback, so it closes
        // on every outcome.
        progressDialog.show();
        ApiClientImpl.getInstance()
                .getReportForVin(token, vin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe((ReportLinkResponse response) -> {
                    progressDialog.dismiss();
                    // A false success means there is no link, so the VIN-not-found toast is shown
                    // instead of opening a tab.
                    if (response.getSuccess()) {
                        CustomTabsIntent.Builder builder = new CustomTabsIntent.Builder();
                        CustomTabsIntent customTabsIntent = builder.build();
                        customTabsIntent.launchUrl(this, Uri.parse(response.getData().getLink()));
                    } else {
                        Toast.makeText(this, "Vin not found!", Toast.LENGTH_LONG).show();
                    }
                }, error -> {
                    progressDialog.dismiss();
                    Log.e("AddCarActivity", error.toString(), error);
                });
    }

    private void changeStatusBarColor() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    public int getStatusBarHeight() {
        int result = 0;
        // Looks up the platform's status bar dimension by name. If no such resource exists the id
        // is 0, and the method returns 0, which leaves the toolbar unpadded.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @OnClick(R.id.searchCar)
    void showReportDialog() {
        // A new dialog is built on each click. requestFeature comes before setContentView because
        // Android rejects window features requested after the content is set.
        requestVinReportDialog = new Dialog(this);
        requestVinReportDialog.getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        requestVinReportDialog.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        requestVinReportDialog.setContentView(R.layout.dialog_request_vin_report);
        requestVinReportDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ((TextView) requestVinReportDialog.findViewById(R.id.title)).setText(getString(R.string.alert_question_text, vinCode));
        // Continue closes the dialog first, then requests the report with the VIN and token read
        // in onCreate.
        requestVinReportDialog.findViewById(R.id.continueButton).setOnClickListener(v -> {
            requestVinReportDialog.cancel();
            loadSiteUrl(vinCode, userToken);
        });
        requestVinReportDialog.findViewById(R.id.noButton).setOnClickListener(v -> {
            requestVinReportDialog.cancel();
        });
        requestVinReportDialog.show();
    }

    @OnClick(R.id.otherWay)
    void otherWay() {
        // This is a plain start with no flags, so this screen stays on the back stack beneath the
        // main screen.
        startActivity(new Intent(CongratulationActivity.this, MainScreenActivity.class));
    }


    @Override
    public void onBackPressed() {
        // super is not called. Instead, NEW_TASK with CLEAR_TASK empties the current task and
        // starts the main screen as its only activity, so back cannot return here. Up navigation
        // also ends up here through onSupportNavigateUp.
        startActivity(new Intent(CongratulationActivity.this, MainScreenActivity.class)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }
}
