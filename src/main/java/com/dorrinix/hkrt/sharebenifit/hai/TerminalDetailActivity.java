/*
 * Builds its view in code: one padded TextView shows the two intent extras on two lines, and a
 * missing extra appears as the text null because of string concatenation.
 */
package com.dorrinix.hkrt.sharebenifit.hai;

import android.os.Bundle;
import android.widget.TextView;

import com.dorrinix.hkrt.sharebenifit.base.BaseActivity;

/**
 * Shows a terminal's serial number ("SN") and its shop ("shopNo").
 */
public class TerminalDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView detail = new TextView(this);
        detail.setPadding(48, 48, 48, 48);
        detail.setText("SN码：" + getIntent().getStringExtra("SN") + "\n商户号：" + getIntent().getStringExtra("shopNo"));
        setContentView(detail);
    }
}
