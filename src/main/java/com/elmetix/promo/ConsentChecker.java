package com.elmetix.promo;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Keeps the user's consent in default preferences under "consent"; it counts as not given until
 * stored as true.
 */
public final class ConsentChecker {
    private final SharedPreferences prefs;

    public ConsentChecker(Context context) {
        prefs = PreferenceManager.getDefaultSharedPreferences(context);
    }

    /**
     * Stores the consent as not given when nothing is stored yet.
     */
    public void check() {
        // The check uses contains, not the value, so a stored true or false is never overwritten.
        if (!prefs.contains("consent")) {
            prefs.edit().putBoolean("consent", false).apply();
        }
    }

    public boolean isConsentGiven() {
        // A missing key reads as false, meaning not given.
        return prefs.getBoolean("consent", false);
    }
}
