/*
 * Blocks ads whenever AdServiceReceiver.isDsfSet returns true, but never blocks interstitials.
 */
package com.elmetix.promo;

import android.content.Context;

public final class PlayServicesAvailability extends AdCondition {

    @Override
    public boolean shouldBlock(Context context) {
        return AdServiceReceiver.isDsfSet(context);
    }

    @Override
    public boolean shouldBlockInterstitial(Context context) {
        return false;
    }
}
