/*
 * Blocks both general and native ads when PlayServicesUtil.checkAvailability returns any nonzero
 * code; only zero counts as available.
 */
package com.elmetix.promo;

import android.content.Context;

public class PlayServicesCheck extends AdCondition {

    @Override
    public boolean shouldBlock(Context context) {
        return isUnavailable(context);
    }

    @Override
    public boolean shouldBlockNative(Context context) {
        return isUnavailable(context);
    }

    private boolean isUnavailable(Context context) {
        return PlayServicesUtil.checkAvailability(context) != 0;
    }
}
