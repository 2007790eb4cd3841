/*
 * Preference task whose run performs a ConsentChecker check with the given context.
 */
package com.elmetix.promo;

import android.content.Context;

public final class InitTask implements PreferenceTask {

    @Override
    public void run(Context context) throws Exception {
        new ConsentChecker(context).check();
    }
}
