/*
 * Shows a decoded vehicle and lets the user confirm it as their own car. getInstance builds the
 * launch intent: it puts the report data in a static field and passes only the VIN in the extras,
 * and onCreate reads both to fill the card. The wrong-car button goes back. The right-car button
 * needs a stored token; it posts the VIN to the account, and on success it records the VIN locally
 * and opens the congratulation screen.
 */
package io.valvodex.www.valvodex.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.widget.ImageView;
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

public class DecodingResultsActivity extends AppCompatActivity {


    @BindView(R.id.carMark)
    TextView carMark;
    @BindView(R.id.carVin)
    TextView carVin;
    @BindView(R.id.carEngine)
    TextView carEngine;
    @BindView(R.id.carCountry)
    TextView carCountry;

    @BindView(R.id.imageView)
    ImageView imageView;

    ProgressDialog progressDialog;

    String vinCode;

    static ReportResponse.Data data;

    static String DATA = "DATA";

    static String VINCODE = "VINCODE";

    /**
     * The report travels through the static field rather than the bundle, so it must be set here
     * before the activity starts.
     */
    public static Intent getInstance(Context context, ReportResponse.Data data, String vinCode) {
        Intent intent = new Intent(context, DecodingResultsActivity.class);
        Bundle b = new Bundle();
        DecodingResultsActivity.data = data;
        b.putString(VINCODE, vinCode);
        intent.putExtras(b);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_decoding_results);
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.my_toolbar);
        toolbar.setTitle("");
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
        }
        // getExtras is assumed non-null, which holds when the intent comes from getInstance.
        vinCode = getIntent().getExtras().getString(VINCODE);
        // With no report data the screen closes at once instead of filling the card.
        if (data == null) {
            onBackPressed();
        } else {
            String url = data.getVinData().getAuctions().getThumb();
            // Picasso rejects an empty path, so an empty thumb is swapped for a non-empty string,
            // and if that load fails the error drawable ic_car is shown.
            if (url.equals("")) {
                url = "someurl";
            }
            Picasso.with(this).load(url).placeholder(R.drawable.ic_car).error(R.drawable.ic_car).into(imageView);
            // For make "Ford", model "Focus" and year 2012 this reads "Ford Focus 2012".
            carMark.setText(data.getVinData().getAuctions().getMake() + " " + data.getVinData().getAuctions().getModel() + " " + data.getVinData().getAuctions().getYear());
            carVin.setText("VIN " + vinCode);
            carEngine.setText(data.getVinData().getAuctions().getEngine());
            carCountry.setText(data.getVinData().getAuctions().getManufactured());
        }

        progressDialog = new ProgressDialog(this);
    }

    @Override
    public boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    @OnClick(R.id.wrongCarButton)
    void wrongCar() {
        onBackPressed();
    }

    @OnClick(R.id.rightCarButton)
    void rightCar() {
        String token = LocalPrefs.getCurrentValvodexToken(this);
        // An empty stored token counts as not logged in, so no request is sent.
        if (!token.equals("")) {
            addCarToUserAccount(token, vinCode);
        } else {
            Toast.makeText(this, "PLS LOGIN!", Toast.LENGTH_LONG).show();
        }
    }

    void addCarToUserAccount(String token, String vin) {
        progressDialog.show();
        ApiClientImpl.getInstance().addUserCar(token, vin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(addCarResponse -> {
                            progressDialog.dismiss();
                            if (addCarResponse.getSuccess()) {
                                // The VIN is saved under this token only after the server reports
                                // success, and only then does the congratulation screen open.
                                LocalPrefs.setUsersAutoVin(this, token, vin);
                                startActivity(CongratulationActivity.getInstance(this, vin));
                            } else {
                                Toast.makeText(this, addCarResponse.getError(), Toast.LENGTH_SHORT).show();
                            }
                        },
                        error -> {
                            progressDialog.dismiss();
                            // A network failure is only logged, so the user sees the dialog close
                            // with no message.
                            Log.e("DecodingResultsActivity", error.toString(), error);
                        });
    }

}
