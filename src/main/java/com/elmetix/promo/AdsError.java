package com.elmetix.promo;

import android.app.Activity;

/**
 * An ad as the callbacks hand it over: it can be shown on an activity.
 */
public interface AdsError {
    /**
     * Some ads show in place and ignore the activity, as the badge does.
     */
    void show(Activity activity);
}
