package com.dorrinix.hkrt.sharebenifit.fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * Keeps a rate field a decimal with at most two places: a leading point becomes "0." and digits
 * past the second place are dropped.
 */
public class EditTextViewWatcher implements TextWatcher {
    private static final int DECIMALS = 2;

    public EditTextViewWatcher(EditText editText) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String text = s.toString();
        if (text.startsWith(".")) {
            s.insert(0, "0");
            return;
        }
        int point = text.indexOf('.');
        if (point >= 0 && text.length() - point - 1 > DECIMALS) {
            s.delete(point + DECIMALS + 1, text.length());
        }
    }
}
