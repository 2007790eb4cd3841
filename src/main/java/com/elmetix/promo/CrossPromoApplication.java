/*
 * On first start only, this Application runs initial setup and a consent check, then installs a
 * LifecycleDispatcher that decides which lifecycle callbacks reach the platform.
 */
package com.elmetix.promo;

import android.app.Activity;
import android.app.Application;

public class CrossPromoApplication extends Application {
    private LifecycleDispatcher lifecycle;

    @Override
    public void onCreate() {
        super.onCreate();
        // First start: tracking starts (the dispatcher reads it below) and the consent state is kept.
        if (SetupPrefs.isFirstStart(this)) {
            SetupPrefs.runInitialSetup(this);
            try {
                // A failing consent check is ignored so startup continues.
                new InitTask().run(this);
            } catch (Exception ignored) {
            }
        }
        // This must be assigned before any registration, since the overridden register method
        // dereferences it; the dispatcher itself then goes through that override.
        lifecycle = new LifecycleDispatcher(this);
        registerActivityLifecycleCallbacks(lifecycle);
    }

    @Override
    public void registerActivityLifecycleCallbacks(ActivityLifecycleCallbacks callback) {
        if (lifecycle.addCallbacks(callback)) {
            super.registerActivityLifecycleCallbacks(callback);
        }
    }

    public void enableTracking(Activity activity) {
        lifecycle.dispatchPaused(activity, true);
        lifecycle.dispatchStopped(activity, true);
        lifecycle.dispatchDestroyed(activity, true);
    }

}
