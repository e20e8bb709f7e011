package com.dorrinix.hkrt.sharebenifit.utils;

import android.widget.Toast;

import com.dorrinix.hkrt.sharebenifit.base.MyApplication;

public class ToastUtils {

    /**
     * Shows the string resource whose id is given.
     */
    public static void showTipMsg(int resId) {
        Toast.makeText(MyApplication.mContext, resId, Toast.LENGTH_SHORT).show();
    }
}
