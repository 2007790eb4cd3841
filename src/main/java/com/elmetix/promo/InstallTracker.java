package com.elmetix.promo;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;

import com.android.crosspromote.model.App;

/**
 * Remembers in preferences which apps have a recorded stored copy and when each was last shown,
 * and tells whether an app's install is still pending, that is, it is not on this phone.
 */
public class InstallTracker {

    private final Context context;
    private final SharedPreferences prefs;

    public InstallTracker(Context context) {
        this.context = context;
        this.prefs = context.getSharedPreferences("install_tracker", Context.MODE_PRIVATE);
    }

    /**
     * Notes that the app is being shown now.
     */
    public App track(App app) {
        // The time is milliseconds since the epoch, keyed by package name; a later call overwrites
        // it.
        prefs.edit().putLong("shown." + app.getPackageName(), System.currentTimeMillis()).apply();
        return app;
    }

    /**
     * True once a stored copy of the app has been recorded.
     */
    public boolean isEligible(App app) {
        // Only the presence of the key counts, not the time stored with it.
        return prefs.contains("stored." + app.getPackageName());
    }

    public boolean isPending(App app) {
        try {
            // NameNotFoundException means the package is not installed, so its install is still
            // pending.
            context.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            return false;
        } catch (PackageManager.NameNotFoundException e) {
            return true;
        }
    }

    /**
     * Records that the app's stored copy was just saved.
     */
    public void record(App app) {
        // Repeated saves overwrite the time; eligibility stays.
        prefs.edit().putLong("stored." + app.getPackageName(), System.currentTimeMillis()).apply();
    }
}
