package io.valvodex.www.valvodex.activities;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * The barcode capture screen that AddCarActivity hands to IntentIntegrator; zxing's CaptureActivity
 * does the scanning and returns the scanned text as the activity result.
 */
public class ScannerActivity extends CaptureActivity {
}
