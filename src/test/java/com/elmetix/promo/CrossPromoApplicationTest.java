package com.elmetix.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * The application under test is expected to be CrossPromoApplication, so the cast holds.
 */
@RunWith(RobolectricTestRunner.class)
public class CrossPromoApplicationTest {
    private final CrossPromoApplication app = (CrossPromoApplication) RuntimeEnvironment.getApplication();
    private final List<String> events = new ArrayList<>();

    /**
     * Records only created, paused, stopped and destroyed. Returning null is fine because every
     * lifecycle callback returns void.
     */
    private void register() {
        app.registerActivityLifecycleCallbacks((Application.ActivityLifecycleCallbacks) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[] {Application.ActivityLifecycleCallbacks.class},
                (proxy, method, args) -> {
                    if (method.getName().matches("onActivity(Created|Paused|Stopped|Destroyed)")) {
                        events.add(method.getName());
                    }
                    return null;
                }));
    }

    /**
     * enableTracking replays created followed by the full teardown, in that order, to callbacks
     * already registered.
     */
    @Test
    public void enableTrackingSendsTeardownToRegisteredCallbacks() {
        assertFalse(SetupPrefs.isFirstStart(app));
        register();
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        app.enableTracking(activity);
        assertEquals(Arrays.asList("onActivityCreated", "onActivityPaused", "onActivityStopped", "onActivityDestroyed"), events);
    }

    /**
     * After stopTracking, enabling sends nothing to callbacks registered later.
     */
    @Test
    public void stoppedTrackingRefusesCallbacks() {
        AdServiceReceiver.stopTracking(app);
        register();
        app.enableTracking(Robolectric.buildActivity(Activity.class).create().get());
        assertTrue(events.isEmpty());
    }

    /**
     * Delivery goes through the main looper, so it is idled before checking.
     */
    @Test
    public void finishBroadcastFinishesRegisteredActivity() {
        Activity activity = Robolectric.buildActivity(Activity.class).create().get();
        ActivityFinisher.registerFinishReceiver(activity);
        ActivityFinisher.sendFinishBroadcast(app);
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }
}
