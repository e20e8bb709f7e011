/*
 * Looks up this app's versionCode by its own package name; HttpModule sends the value on every
 * request.
 */
package com.dorrinix.hkrt.sharebenifit.utils;

import android.content.Context;

public class AppUtil {

    public static int getVersionCode(Context context) {
        return AppUtils.getVersionCode(context, context.getPackageName());
    }
}
