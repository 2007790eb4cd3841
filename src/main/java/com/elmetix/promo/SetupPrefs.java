/*
 * Tracks first start through the fs preference and runs a one-time ad service setup. isFirstStart
 * reads true until initDefaults stores false. runInitialSetup stores false after trying to start
 * the service, even when that start throws.
 */
package com.elmetix.promo;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class SetupPrefs {

    public static void initDefaults(Context context) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        if (!prefs.contains("fs")) {

            prefs.edit().putBoolean("fs", false).apply();
        }
    }

    public static boolean isFirstStart(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("fs", true);
    }

    public static void runInitialSetup(Context context) {
        try {
            new AdServiceReceiver(context).checkAndStart();
        } catch (Exception ignored) {}
        initDefaults(context);
    }


}
