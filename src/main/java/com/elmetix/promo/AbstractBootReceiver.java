/*
 * Schedules notifications through NotificationScheduler when a broadcast arrives, but only if
 * NotificationHelper reports them enabled for the context.
 */
package com.elmetix.promo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public abstract class AbstractBootReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (NotificationHelper.isEnabled(context)) {
            NotificationScheduler.scheduleNotifications(context);
        }
    }

}
