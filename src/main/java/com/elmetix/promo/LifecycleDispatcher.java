package com.elmetix.promo;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Holds the activity lifecycle callbacks the application registers, accepting them only while
 * tracking runs, and sends them pause, stop and destroy by hand.
 */
public final class LifecycleDispatcher implements Application.ActivityLifecycleCallbacks {
    private final Application application;
    private final List<Application.ActivityLifecycleCallbacks> callbacks = new ArrayList<>();

    public LifecycleDispatcher(Application application) {
        this.application = application;
    }

    public boolean addCallbacks(Application.ActivityLifecycleCallbacks callback) {
        // When tracking is off the callback is dropped and false is returned. Adding the same
        // callback twice makes it hear every event twice.
        return AdServiceReceiver.isTracking(application) && callbacks.add(callback);
    }

    /**
     * With reverse, the newest callback hears first, as in a teardown; the same holds below.
     */
    public void dispatchPaused(Activity activity, boolean reverse) {
        for (Application.ActivityLifecycleCallbacks callback : ordered(reverse)) {
            callback.onActivityPaused(activity);
        }
    }

    public void dispatchStopped(Activity activity, boolean reverse) {
        for (Application.ActivityLifecycleCallbacks callback : ordered(reverse)) {
            callback.onActivityStopped(activity);
        }
    }

    public void dispatchDestroyed(Activity activity, boolean reverse) {
        for (Application.ActivityLifecycleCallbacks callback : ordered(reverse)) {
            callback.onActivityDestroyed(activity);
        }
    }

    private List<Application.ActivityLifecycleCallbacks> ordered(boolean reverse) {
        // A copy is iterated, so reversing leaves the stored order alone and a callback added
        // during dispatch does not break the loop.
        List<Application.ActivityLifecycleCallbacks> list = new ArrayList<>(callbacks);
        if (reverse) {
            Collections.reverse(list);
        }
        return list;
    }

    /**
     * Events the application delivers to this object are not passed on; only the dispatch methods
     * reach the held callbacks.
     */
    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
