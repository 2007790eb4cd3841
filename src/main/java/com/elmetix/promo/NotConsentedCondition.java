/*
 * Passes only when the bgen preference has been turned off; an unset preference counts as enabled,
 * so the check fails.
 */
package com.elmetix.promo;

import android.content.Context;

public final class NotConsentedCondition extends AdCondition {
    @Override
    public boolean check(Context context) throws Exception {

        return !BgenPreferences.isBgenEnabled(context);
    }
}
