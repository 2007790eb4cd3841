/*
 * Resets the integer "dsoc" in default shared preferences to zero, written asynchronously through
 * apply().
 */
package com.elmetix.promo;

import android.content.Context;
import android.preference.PreferenceManager;

public class DismissCounterReset implements PreferenceTask {

    @Override
    public void run(Context context) throws Exception {
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("dsoc", 0).apply();
    }
}
