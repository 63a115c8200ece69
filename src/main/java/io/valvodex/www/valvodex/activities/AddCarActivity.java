/*
 * Lets the user look up a vehicle report by VIN, either typed into the vinData field or filled in
 * from a scanned one-dimensional barcode, or open the demo main screen. ButterKnife binds the
 * views in onCreate, so the fields and progressDialog are ready before any click handler runs. A
 * scan only fills the field through onActivityResult, so the user still taps search.
 * searchCarByVin sends the stored token and the VIN to the API client on an IO thread. Back on the
 * main thread, it opens DecodingResultsActivity on success or shows a toast otherwise.
 */
package io.valvodex.www.valvodex.activities;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import io.valvodex.www.valvodex.R;
import io.valvodex.www.valvodex.data.rest.ApiClientImpl;
import io.valvodex.www.valvodex.utils.LocalPrefs;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AddCarActivity extends AppCompatActivity {

    @BindView(R.id.scan_code) LinearLayout scanCode;
    @BindView(R.id.searchCar) LinearLayout searchCar;
    @BindView(R.id.tryDemo) LinearLayout tryDemo;
    @BindView(R.id.vinData) EditText vinData;

    ProgressDialog progressDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_car);
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.my_toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if(getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true); // enable the back button
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setElevation(0);
        }

        progressDialog = new ProgressDialog(this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @OnClick(R.id.searchCar)
    void searchTypedVin() {
        // The token is read from LocalPrefs on each tap, so a token changed elsewhere is picked up
        // without restarting this screen.
        String valvodexToken = LocalPrefs.getCurrentValvodexToken(this);
        searchCarByVin(vinData.getText().toString(), valvodexToken);
    }


    @OnClick(R.id.tryDemo)
    void openDemo() {
        Intent i = new Intent(AddCarActivity.this, MainScreenActivity.class);
        startActivity(i);
    }

    @OnClick(R.id.scan_code)
    public void scan_code() {

        /**
        Some codes are 18 chars long, there is an extra character in VIN
         */
        new IntentIntegrator(this)
                .setOrientationLocked(false)
                .setCaptureActivity(ScannerActivity.class)
                .setDesiredBarcodeFormats(IntentIntegrator.ONE_D_CODE_TYPES)
                .setPrompt("Place the red line over your bar code")
                .initiateScan();

    }

    /**
     * The dialog is shown before the request starts and dismissed in both the success and the
     * error callback, so it closes whichever way the call ends.
     */
    void searchCarByVin(String vin, String token) {
        progressDialog.show();
        ApiClientImpl.getInstance().checkReportForVIN(token, vin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(result -> {
                    progressDialog.dismiss();
                    if (result.getSuccess()) {
                        // The results screen is handed the returned data together with the VIN
                        // exactly as it was searched.
                        startActivity(DecodingResultsActivity.getInstance(getApplicationContext(), result.getData(), vin));
                    } else {
                        Toast.makeText(this, "Vin not found!", Toast.LENGTH_LONG).show();
                    }

                }, error -> {
                    progressDialog.dismiss();
                    // A network or parsing error is only logged, so the user sees nothing beyond
                    // the dialog closing.
                    Log.e(AddCarActivity.class.getSimpleName(), error.toString(), error);
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // parseActivityResult returns null when requestCode does not belong to the scanner, so
        // those results fall through to super.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);

        if (result != null) {
            // Null contents means the user left the scanner without reading a code.
            if (result.getContents() == null) {
                Log.d("MainActivity", "Cancelled scan");

            } else {

                String res = result.getContents();
                // Lengths 5 to 17 are used as they are, so a 17-character code fills the field
                // unchanged. An 18-character code becomes 17 by dropping its first character. Any
                // other length, for example 4 or 19, is rejected with two toasts, the second
                // showing the raw scan.
                if (res.length() > 4 && res.length() <= 17) {
                    vinData.setText(res);
                } else if (res.length() == 18) {
                    vinData.setText(res.substring(1));
                } else {
                    Toast.makeText(this, "Wrong code scanned!", Toast.LENGTH_SHORT).show();
                    Toast.makeText(this, "Scanned this: " + res, Toast.LENGTH_SHORT).show();
                }
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }
}
