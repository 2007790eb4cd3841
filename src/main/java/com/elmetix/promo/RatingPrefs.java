package com.elmetix.promo;

import android.content.Context;
import android.preference.PreferenceManager;

/**
 * Whether the user has rated the app, kept in default preferences under "rated".
 */
public final class RatingPrefs {
    public static boolean isRated(Context context) {
        // A missing key reads false, so a fresh install counts as not rated.
        return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("rated", false);
    }

    public static void markRated(Context context) {
        // apply writes to disk later, but the in-memory value is visible to isRated at once.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("rated", true).apply();
    }
}
