package com.elmetix.promo;

import android.content.Context;

/**
 * Reads the app's BuildConfig.DEBUG by reflection; a build without that class counts as not debug.
 */
public final class ReflectionGuardCheck {
    public boolean check(Context context) {
        try {
            // DEBUG is static, so it is read with a null instance; a missing class or field, or a
            // non-boolean field, lands in the catch.
            return Class.forName(context.getPackageName() + ".BuildConfig").getField("DEBUG").getBoolean(null);
        } catch (Exception e) {
            return false;
        }
    }
}
