/*
 * Handles notification broadcasts addressed to this app's own package. A dismissal reschedules the
 * reminders; a tap also grants an unlock amount from resources and opens the subclass's target
 * activity. Other packages and actions are ignored.
 */
package com.elmetix.promo;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class NotificationReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        String targetPackage = intent.getPackage();
        if (targetPackage != null && targetPackage.equals(context.getPackageName())) {
            String action = intent.getAction();
            if ("notification_cancelled".equals(action)) {
                NotificationScheduler.scheduleNotifications(context);
            } else if ("notification_clicked".equals(action)) {
                NotificationScheduler.scheduleNotifications(context);
                NotificationHelper.grantUnlock(context, context.getResources().getInteger(AppIds.IntegerIds.notification_unlock_amount));
                // NEW_TASK is required to start an activity from a receiver's context. CLEAR_TOP
                // brings an existing instance of the target to the top and closes the activities
                // above it.
                context.startActivity(new Intent(context, getTargetActivity()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP));
            }
        }
    }

    public abstract Class<? extends Activity> getTargetActivity();
}
