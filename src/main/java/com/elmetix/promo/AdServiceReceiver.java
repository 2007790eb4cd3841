package com.elmetix.promo;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Keeps, in default preferences, the "dsf" flag that disables ads for good and whether tracking
 * runs ("trk"). Tracking starts on the first setup unless the flag is set.
 */
public final class AdServiceReceiver {
    private final Context context;

    public AdServiceReceiver(Context context) {
        this.context = context;
    }

    /**
     * Once dsf is set, this never turns tracking on. It never turns tracking off either.
     */
    public void checkAndStart() {
        if (!isDsfSet(context)) {
            prefs(context).edit().putBoolean("trk", true).apply();
        }
    }

    /**
     * Nothing here clears the flag.
     */
    public static void setDsfFlag(Context context) {
        prefs(context).edit().putBoolean("dsf", true).apply();
    }

    public static boolean isDsfSet(Context context) {
        return prefs(context).getBoolean("dsf", false);
    }

    public static void stopTracking(Context context) {
        prefs(context).edit().putBoolean("trk", false).apply();
    }

    public static boolean isTracking(Context context) {
        // False until checkAndStart has run.
        return prefs(context).getBoolean("trk", false);
    }

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
