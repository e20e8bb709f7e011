package com.dorrinix.hkrt.sharebenifit.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own settings, such as the id of the running download.
 */
public class AppConfigFile {
    private static AppConfigFile instance;
    private final SharedPreferences preferences;

    private AppConfigFile(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    public static synchronized AppConfigFile getInstance(Context context) {
        if (instance == null) {
            instance = new AppConfigFile(context);
        }
        return instance;
    }

    public long getLongParams(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void saveParams(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
