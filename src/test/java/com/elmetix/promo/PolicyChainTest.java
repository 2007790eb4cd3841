package com.elmetix.promo;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PolicyChainTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private void installPlayServices() {
        installPlayServices(app);
    }

    private void ready() throws Exception {
        allowAds(app);
    }

    private void grantPermissions() throws Exception {
        grantPermissions(app);
    }

    /**
     * Installing a package under this name in the shadow package manager is what makes Play
     * services appear present.
     */
    private static void installPlayServices(Application app) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.google.android.gms";
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * Grants what the installed package requests, as an install does.
     */
    static void grantPermissions(Application app) throws Exception {
        // Grants exactly the permissions the app's own manifest requests, no more.
        shadowOf(app).grantPermissions(app.getPackageManager()
                .getPackageInfo(app.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
    }

    /**
     * What a device where the release policy lets ads load has: Play services and the permissions.
     */
    public static void allowAds(Application app) throws Exception {
        installPlayServices(app);
        grantPermissions(app);
    }

    private boolean run() {
        return new PolicyChain(app).tryConditions();
    }

    @Test
    public void freshInstallInsideThePeriodShowsAds() throws Exception {
        ready();
        assertTrue(run());
        // A passing chain leaves the isDsfSet flag clear.
        assertFalse(AdServiceReceiver.isDsfSet(app));
    }

    @Test
    public void testingBuildRunsTheTestList() throws Exception {
        ready();
        // Reports R.bool.testing as true and hands every other boolean to the real resources.
        Context testing = new ContextWrapper(app) {
            @Override
            public Resources getResources() {
                Resources base = super.getResources();
                return new Resources(base.getAssets(), base.getDisplayMetrics(), base.getConfiguration()) {
                    @Override
                    public boolean getBoolean(int id) {
                        return id == R.bool.testing || super.getBoolean(id);
                    }
                };
            }
        };
        assertTrue(new PolicyChain(testing).tryConditions());
    }

    @Test
    public void missingPermissionSkipsWithoutDisabling() {
        installPlayServices();
        // With Play services but without the permissions the chain fails, yet leaves the flag
        // clear, so a later run can still pass.
        assertFalse(run());
        assertFalse(AdServiceReceiver.isDsfSet(app));
    }

    @Test
    public void missingPlayServicesDisablesForLaterChainsToo() throws Exception {
        grantPermissions();
        // Without Play services the chain sets the flag and turns tracking off.
        assertFalse(run());
        assertTrue(AdServiceReceiver.isDsfSet(app));
        assertFalse(AdServiceReceiver.isTracking(app));
        installPlayServices();
        // The flag persists, so installing Play services afterwards does not make the chain pass.
        assertFalse(run());
    }

    @Test
    public void afterExpiryTheOptionalConditionLeavesItToConsent() throws Exception {
        ready();
        // Moves the start date back one more than expiryDays, outside the period, so the chain
        // fails on the stored defaults.
        DateTracker.setStartDate(app, -app.getResources().getInteger(R.integer.expiryDays) - 1);
        assertFalse(run());
        // With "bgen" false the chain passes again; with "bgen" true it passes only once "consent"
        // is true.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("bgen", false).apply();
        assertTrue(run());
        PreferenceManager.getDefaultSharedPreferences(app).edit().putBoolean("bgen", true).putBoolean("consent", true).apply();
        assertTrue(run());
    }

    @Test
    public void exceptionInAConditionGivesFalse() throws Exception {
        ready();
        // A String stored under "ccc" makes a condition throw; the chain returns false and still
        // leaves the flag clear.
        PreferenceManager.getDefaultSharedPreferences(app).edit().putString("ccc", "x").apply();
        assertFalse(run());
        assertFalse(AdServiceReceiver.isDsfSet(app));
    }
}
