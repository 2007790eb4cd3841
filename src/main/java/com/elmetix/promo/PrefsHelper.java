package com.elmetix.promo;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Base for classes that read the default shared preferences.
 */
public class PrefsHelper {
    /**
     * The same file RatingPrefs uses, so keys here share its namespace, including "rated".
     */
    protected SharedPreferences getPrefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context);
    }
}
