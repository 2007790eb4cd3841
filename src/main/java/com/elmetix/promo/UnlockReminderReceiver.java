package com.elmetix.promo;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

/**
 * Posts the unlock reminder when the alarm fires. Its tap and its dismissal come back to this
 * package as "notification_clicked" and "notification_cancelled".
 */
public class UnlockReminderReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context)
                .setSmallIcon(AppIds.DrawableIds.ic_launcher)
                .setContentTitle(context.getString(AppIds.StringIds.unlock_notification_title))
                .setContentText(context.getString(AppIds.StringIds.unlock_notification_content))
                .setAutoCancel(true)
                .setContentIntent(broadcast(context, "notification_clicked"))
                .setDeleteIntent(broadcast(context, "notification_cancelled"));
        // Id 1, so it does not replace the rating reminder, which uses 0.
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(1, builder.build());
    }

    private static PendingIntent broadcast(Context context, String action) {
        // Both intents use request code 0 but differ in action, so they stay distinct and neither
        // overwrites the other. setPackage keeps the broadcasts inside this app.
        return PendingIntent.getBroadcast(context, 0, new Intent(action).setPackage(context.getPackageName()), 0);
    }
}
