/*
 * Writes info-level messages to Logcat under the fixed tag AppLog.
 */
package com.dorrinix.hkrt.sharebenifit.utils;

import android.util.Log;

public class AppLogUtil {
    private static final String TAG = "AppLog";

    public static void i(String msg) {
        Log.i(TAG, msg);
    }
}
