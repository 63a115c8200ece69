/*
 * Exercises the car flow screen by screen. AddCar turns typed or scanned text into a lookup,
 * DecodingResults shows the decoded car and links it to the account, and Congratulation offers the
 * paid report. Intents read from one screen are fed into the next screen's builder. Results are
 * compared with what the backend replacement then reports for the account's cars and token
 * balance.
 */
package io.valvodex.www.valvodex.activities;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.google.zxing.client.android.Intents;

import io.valvodex.www.valvodex.R;
import io.valvodex.www.valvodex.data.rest.ApiClientImpl;
import io.valvodex.www.valvodex.utils.LocalPrefs;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static io.valvodex.www.valvodex.Backend.await;
import static io.valvodex.www.valvodex.Backend.awaitStartedActivity;
import static io.valvodex.www.valvodex.Backend.click;
import static io.valvodex.www.valvodex.Backend.newEmail;
import static io.valvodex.www.valvodex.Backend.prefs;
import static io.valvodex.www.valvodex.Backend.signedInAccount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Looking up a typed VIN, scanning one, confirming the car and buying its report.
 */
@RunWith(RobolectricTestRunner.class)
public class CarTest {
    static final String VIN = "1HGCM82633A004352";

    @Test
    public void typedVinOpensItsDecodedCarAndAnUnknownOneIsNotFound() {
        AddCarActivity addCar = Robolectric.buildActivity(AddCarActivity.class).setup().get();
        addCar.vinData.setText(VIN);
        // A known VIN leads to the results screen. That screen is built from the started intent,
        // so it sees exactly the extras AddCar passed.
        click(addCar.searchCar);
        Intent results = awaitStartedActivity();
        assertEquals(DecodingResultsActivity.class.getName(), results.getComponent().getClassName());

        DecodingResultsActivity decoded = Robolectric.buildActivity(DecodingResultsActivity.class, results).setup().get();
        assertEquals("Honda Accord 2003", decoded.carMark.getText().toString());
        assertEquals("VIN " + VIN, decoded.carVin.getText().toString());
        assertEquals("2.4L I4", decoded.carEngine.getText().toString());
        assertEquals("United States", decoded.carCountry.getText().toString());

        // An unknown VIN starts nothing, and the backend's refusal shows as a toast.
        addCar.vinData.setText("00000000000000000");
        click(addCar.searchCar);
        await(() -> "Vin not found!".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void scannedCodesOf5To17CharactersAreTakenAnd18LoseTheFirst() {
        AddCarActivity addCar = Robolectric.buildActivity(AddCarActivity.class).setup().get();
        click(addCar.scanCode);
        // The scanner is started for a result, so its intent is kept and replayed below with each
        // scanned text.
        ShadowActivity.IntentForResult scan = shadowOf(addCar).getNextStartedActivityForResult();
        assertEquals(ScannerActivity.class.getName(), scan.intent.getComponent().getClassName());

        // Each pair holds a scanned text and the expected field content. Seventeen characters are
        // kept, eighteen lose the first character and give the VIN, and five are kept. The
        // 4-character "ABCD" is refused, so the field keeps "ABCDE", and the 19-character text is
        // refused as well.
        String[][] scans = {{VIN, VIN}, {"X" + VIN, VIN}, {"ABCDE", "ABCDE"}, {"ABCD", "ABCDE"}, {"XX" + VIN, "ABCDE"}};
        for (String[] scanned : scans) {
            shadowOf(addCar).receiveResult(scan.intent, Activity.RESULT_OK, new Intent().putExtra(Intents.Scan.RESULT, scanned[0]));
            assertEquals(scanned[1], addCar.vinData.getText().toString());
        }
        // The last, refused scan is echoed to the user with its raw text.
        assertEquals("Scanned this: XX" + VIN, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void confirmingTheCarLinksItOnlyWithASession() {
        // The results intent is built from the backend's own decode answer, as AddCar would
        // receive it.
        Intent results = DecodingResultsActivity.getInstance(RuntimeEnvironment.getApplication(),
                ApiClientImpl.getInstance().checkReportForVIN("", VIN).toBlocking().single().getData(), VIN);
        DecodingResultsActivity guest = Robolectric.buildActivity(DecodingResultsActivity.class, results).setup().get();
        // Without a session the right-car button only asks the user to sign in, and the wrong-car
        // button closes the screen.
        click(guest.findViewById(R.id.rightCarButton));
        assertEquals("PLS LOGIN!", ShadowToast.getTextOfLatestToast());
        click(guest.findViewById(R.id.wrongCarButton));
        assertTrue(guest.isFinishing());

        // With the same intent and a stored session, confirming links the car on the backend and
        // stores the VIN under the token-prefixed key. It then opens Congratulation carrying the
        // VIN.
        String token = signedInAccount(newEmail());
        DecodingResultsActivity decoded = Robolectric.buildActivity(DecodingResultsActivity.class, results).setup().get();
        click(decoded.findViewById(R.id.rightCarButton));
        Intent congratulation = awaitStartedActivity();
        assertEquals(CongratulationActivity.class.getName(), congratulation.getComponent().getClassName());
        assertEquals(VIN, congratulation.getStringExtra(CongratulationActivity.VINCODE));
        assertEquals(VIN, prefs(token + "UsersAutoVin"));
        assertEquals(VIN, ApiClientImpl.getInstance().getUserCars(token).toBlocking().single().getData().getCars().get(0).getVin());
    }

    /**
     * Opens Congratulation for a VIN, presses the report button and accepts the confirmation
     * dialog. The dialog's title must be the question string formatted with that VIN.
     */
    CongratulationActivity buyReport(String vin) {
        CongratulationActivity congratulation = Robolectric.buildActivity(CongratulationActivity.class,
                CongratulationActivity.getInstance(RuntimeEnvironment.getApplication(), vin)).setup().get();
        click(congratulation.findViewById(R.id.searchCar));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(congratulation.getString(R.string.alert_question_text, vin),
                ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        click(dialog.findViewById(R.id.continueButton));
        return congratulation;
    }

    @Test
    public void buyingTheReportOpensItsLinkAndAShortBalanceIsRefused() throws Exception {
        String token = signedInAccount(newEmail());
        buyReport(VIN);
        // A bought report opens as a view intent. The test fetches its URL from the backend
        // replacement and expects the page to name the VIN.
        Intent tab = awaitStartedActivity();
        assertEquals(Intent.ACTION_VIEW, tab.getAction());
        try (InputStream page = new URL(tab.getDataString()).openStream()) {
            assertTrue(new String(page.readAllBytes(), StandardCharsets.UTF_8).contains("VIN " + VIN));
        }
        // One report leaves 10 tokens, which is the starting 20 less the 10 it costs;
        // ScreensTest's wallet rows show the same +20 and -10.
        assertEquals(10.0, ApiClientImpl.getInstance().getUserTokens(token).toBlocking().single().getData().getTokens(), 0);

        // A second report bought through the API spends the remaining 10, so the UI purchase that
        // follows meets a zero balance. That purchase ends in the "Vin not found!" toast, and the
        // balance stays at 0.
        assertTrue(ApiClientImpl.getInstance().getReportForVin(token, "WVWZZZ1JZXW000001").toBlocking().single().getSuccess());
        buyReport("JTDKB20U993000001");
        await(() -> "Vin not found!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0.0, ApiClientImpl.getInstance().getUserTokens(token).toBlocking().single().getData().getTokens(), 0);
        // The refused purchase leaves the email session in place.
        assertEquals(LocalPrefs.EMAIL_LOGIN_TYPE, prefs(LocalPrefs.CURRENT_LOGIN_TYPE));
    }
}
