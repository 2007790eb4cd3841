/*
 * Passes while DateTracker reports no expiry, and declares itself not required for any context.
 */
package com.elmetix.promo;

import android.content.Context;

public final class NotOptedOutCondition extends AdCondition {
    @Override
    public boolean check(Context context) {
        return !DateTracker.isExpired(context);
    }

    @Override
    public boolean isRequired(Context context) {
        return false;
    }
}
