package com.dorrinix.hkrt.sharebenifit.activity;

import com.journeyapps.barcodescanner.CaptureActivity;

/**
 * The scan screen that IntentIntegrator opens.
 */
public class CapturesActivity extends CaptureActivity {
}
