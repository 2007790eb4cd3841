/*
 * Posts one auto-cancelling notification titled with the app name and carrying a random message;
 * tapping it opens the given activity. The request code is the ordinal, computed by
 * AdActivityController, of the enum constant tb in com.elmetix.promo.gp, which is found by
 * reflection. That code serves both as the PendingIntent request code and as the "rci" extra.
 */
package com.elmetix.promo;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.support.v4.app.NotificationCompat;

import java.util.Random;

public final class RatingNotifier {

    private Context context;

    public RatingNotifier(Context context) {
        this.context = context;
    }

    public void show(Class<?> cls, boolean unlock) throws Exception {
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context);
        mBuilder.setSmallIcon(R.drawable.ic_launcher);
        mBuilder.setContentTitle(context.getString(R.string.app_name));
        mBuilder.setContentText(randomMessage(unlock));
        mBuilder.setOngoing(false);
        mBuilder.setAutoCancel(true);
        // A missing field tb makes getField throw, which leaves show before anything is posted.
        Class<? extends Enum> eventClass = (Class<? extends Enum>) ReflectiveLoader.findClass("com.elmetix.promo.gp");
        Enum event = (Enum) eventClass.getField("tb").get(null);
        int requestCode = AdActivityController.ordinalOfEnum(event);
        Intent targetIntent = new Intent(context, cls).putExtra("rci", requestCode);
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent, so
        // tapping an older notification delivers the newest extras.
        PendingIntent actionIntent = PendingIntent.getActivity(context, requestCode, targetIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        mBuilder.setContentIntent(actionIntent);
        NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The fixed id 0 means each call replaces the previous notification instead of adding
        // another.
        mNotificationManager.notify(0, mBuilder.build());

    }


    private String randomMessage(boolean unlock) {
        // An empty message array makes nextInt(0) throw IllegalArgumentException.
        Random random = new Random(System.currentTimeMillis());
        String[] messages = unlock ? context.getResources().getStringArray(R.array.unlock_rating_notifications) : context.getResources().getStringArray(R.array.rating_notifications);
        return messages[random.nextInt(messages.length)];
    }

}
