package com.elmetix.promo;

import android.app.Activity;

/**
 * Opens the camera screen when the unlock reminder is tapped.
 */
public class CameraNotificationReceiver extends NotificationReceiver {
    @Override
    public Class<? extends Activity> getTargetActivity() {
        // A tap on this receiver's reminder opens this activity.
        return CameraActivity.class;
    }
}
