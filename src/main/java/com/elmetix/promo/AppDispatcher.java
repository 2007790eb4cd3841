/*
 * Decides for one App whether to read it from local storage through the install router or to fetch
 * it fresh through the processor, and marks where the result came from. A fresh result is saved
 * back through the router, so a later call can find a stored copy.
 */
package com.elmetix.promo;

import android.content.Context;
import android.util.Log;

import com.android.crosspromote.model.App;

public class AppDispatcher {

    private Context context;
    private AppInstallRouter checker;
    private AppProcessor processor;

    public AppDispatcher(Context context, AppInstallRouter checker, AppProcessor processor) {
        this.context = context;
        this.checker = checker;
        this.processor = processor;
    }

    public App processApp(App initialApp) {
        App app = initialApp;

        try {
            boolean storedCopyEligible = checker.isEligible(app);

            if (context.getResources().getBoolean(R.bool.testing)) {
                Log.d(getClass().getCanonicalName(), app.getPackageName() + " c: " + storedCopyEligible);
            }
            // True only for a hidden app that the tracker does not report as pending; such an app
            // takes the fresh-fetch branch even when a stored copy qualifies.
            boolean isOnPhone = app.isHidden() && !checker.isPending(app);

            if (storedCopyEligible && !isOnPhone) {
                try {
                    app = checker.process(app);
                    app.setOnline(true);
                    app.setCached(true);
                } catch (Exception e) {
                    // A failed stored read keeps the app but marks it offline; it is not refetched
                    // from the network.
                    app.setOnline(false);
                }
            } else {
                app = processor.process(app);
                app.setOnline(true);
                checker.saveApp(app);
                app.setCached(false);
            }
        } catch (Exception ignored) {

        }
        // If any step above throws, the result is whichever App object was last assigned, with its
        // flags set only up to the failing step.
        return app;
    }

}
