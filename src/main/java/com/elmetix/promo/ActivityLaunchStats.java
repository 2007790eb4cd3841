package com.elmetix.promo;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Counts, in default preferences, how often the camera screen was launched and how often its
 * content prompt was shown. Each call counts one more and returns the new total.
 */
public final class ActivityLaunchStats {

    public static int getLaunchCount(Context context) {
        return increment(context, "launches");
    }

    public static int getShownCount(Context context) {
        return increment(context, "shown");
    }

    /**
     * Every read counts one more: the first call for a key returns 1. The save is written in the
     * background.
     */
    private static int increment(Context context, String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(context);
        int count = prefs.getInt(key, 0) + 1;
        prefs.edit().putInt(key, count).apply();
        return count;
    }
}
