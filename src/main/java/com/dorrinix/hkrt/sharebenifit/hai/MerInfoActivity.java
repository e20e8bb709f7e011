/*
 * Hosts two fragments in one container and switches between them by showing one and hiding the
 * other, so neither is rebuilt when the tab changes. The shop number from the intent and the text
 * of the last barcode scan sit in public fields that other code can read. After a successful scan
 * it posts a SizeMessage "SN" on the default EventBus.
 */
package com.dorrinix.hkrt.sharebenifit.hai;

import android.content.Intent;
import android.os.Bundle;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;

import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;
import com.dorrinix.hkrt.sharebenifit.R;
import com.dorrinix.hkrt.sharebenifit.base.BaseActivity;
import com.dorrinix.hkrt.sharebenifit.base.SizeMessage;
import com.dorrinix.hkrt.sharebenifit.fragment.MerInfo1Fragment;
import com.dorrinix.hkrt.sharebenifit.fragment.MerInfo2Fragment;

import org.greenrobot.eventbus.EventBus;

/**
 * A shop's rates and terminals, one tab each. Started with the shop's number in "shopNo".
 */
public class MerInfoActivity extends BaseActivity {
    /**
     * Null when the starting intent has no "shopNo" extra.
     */
    public String mShopNo;
    /** The text of the last scan. */
    public String mContents;
    /**
     * Each activity creates its own pair of fragments, and show compares against these references
     * to decide which tab is selected.
     */
    private final Fragment rates = new MerInfo1Fragment();
    private final Fragment terminals = new MerInfo2Fragment();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mer_info);
        mShopNo = getIntent().getStringExtra("shopNo");
        // Both fragments are added in one transaction with terminals hidden from the start, so
        // later switches only show and hide them.
        getSupportFragmentManager().beginTransaction()
                .add(R.id.container, rates).add(R.id.container, terminals).hide(terminals).commit();
        // The rates tab starts selected to match the fragment that is visible at first.
        findViewById(R.id.tv_rate).setSelected(true);
        findViewById(R.id.tv_rate).setOnClickListener(v -> show(rates, terminals));
        findViewById(R.id.tv_terminal).setOnClickListener(v -> show(terminals, rates));
    }

    /**
     * Selection follows identity with rates and terminals, so exactly one tab is selected after
     * each call; tapping the current tab again just commits the same state.
     */
    private void show(Fragment shown, Fragment hidden) {
        getSupportFragmentManager().beginTransaction().show(shown).hide(hidden).commit();
        findViewById(R.id.tv_rate).setSelected(shown == rates);
        findViewById(R.id.tv_terminal).setSelected(shown == terminals);
    }

    /**
     * Uses the decor view's window token, so the keyboard closes whichever view in the window has
     * focus.
     */
    public void hideInput() {
        InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // parseActivityResult returns null for a request code that is not the scanner's, and the
        // contents are null when the scan was cancelled; in both cases nothing changes and nothing
        // is posted.
        IntentResult result = IntentIntegrator.parseActivityResult(requestCode, resultCode, data);
        if (result != null && result.getContents() != null) {
            mContents = result.getContents();
            // mContents is written before the post, so any subscriber that reads it sees the new
            // scan.
            EventBus.getDefault().post(new SizeMessage("SN"));
        }
    }
}
