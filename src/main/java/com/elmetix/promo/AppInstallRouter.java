/*
 * Combines the app database with the install tracker. Eligibility needs both a stored record and
 * tracker approval. Reads pass the app through the tracker before the store, and saves write to
 * the store before recording with the tracker.
 */
package com.elmetix.promo;

import com.android.crosspromote.model.App;

public class AppInstallRouter implements AppProcessor {

    private AppDatabase store;
    private InstallTracker installTracker;

    public AppInstallRouter(AppDatabase store, InstallTracker installTracker) {
        this.store = store;
        this.installTracker = installTracker;
    }

    @Override
    public App process(App app) throws Exception {
        app = installTracker.track(app);
        return store.readApp(app);
    }

    public boolean isEligible(App app) {
        return store.isStored(app) && installTracker.isEligible(app);
    }

    public boolean isPending(App app) {
        return installTracker.isPending(app);
    }

    public void saveApp(App app) throws Exception {
        store.saveApp(app);
        installTracker.record(app);
    }

}
