/*
 * Reads the bgen flag from the default shared preferences; it counts as enabled when the key has
 * never been written.
 */
package com.elmetix.promo;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

public final class BgenPreferences {
    public static boolean isBgenEnabled(Context context) {
        return getPrefs(context).getBoolean("bgen", true);
    }

    private static SharedPreferences getPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
