package com.dorrinix.hkrt.sharebenifit.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The app's own settings, such as the id of the running download.
 */
public class AppConfigFile {
    private final SharedPreferences preferences;

    private AppConfigFile(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    /**
     * The settings of the running application; Android keeps the SharedPreferences behind them
     * once per process.
     */
    public static AppConfigFile getInstance(Context context) {
        return new AppConfigFile(context);
    }

    public long getLongParams(String key, long defaultValue) {
        return preferences.getLong(key, defaultValue);
    }

    public void saveParams(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }
}
