package com.elmetix.promo;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * Answers 0 when Google Play services is installed and 1 (service missing) when it is not.
 */
public final class PlayServicesUtil {
    /**
     * Checks only that the package is installed, not its version, so an outdated install still
     * answers 0.
     */
    public static int checkAvailability(Context context) {
        try {
            context.getPackageManager().getPackageInfo("com.google.android.gms", 0);
            return 0;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }
}
