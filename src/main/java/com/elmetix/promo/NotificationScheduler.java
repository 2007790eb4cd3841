/*
 * Keeps one repeating RTC alarm that broadcasts to UnlockReminderReceiver inside this app.
 * scheduleNotifications first cancels any existing alarm. If notifications are enabled, it then
 * reads the interval and the first delay from integer resources and sets the alarm again. cancel
 * works because buildPendingIntent produces a PendingIntent matching the registered one. The
 * system service name is stored byte-encoded and rebuilt by decode.
 */
package com.elmetix.promo;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class NotificationScheduler {

    private static final byte[] encodedService = {112, 65, -104, -71, 8, -14, 14, -8};
    private static int codeOffset = 99;


    /**
     * These are defaults until scheduleNotifications overwrites both from resources on an enabled
     * run.
     */
    public static long repeatIntervalMillis = AlarmManager.INTERVAL_DAY;
    public static int dismissDelayMillis = 300000;

    public static void scheduleNotifications(Context context) {
        cancelNotifications(context);
        if (NotificationHelper.isEnabled(context)) {
            repeatIntervalMillis = context.getResources().getInteger(AppIds.IntegerIds.notification_delay);
            dismissDelayMillis = context.getResources().getInteger(AppIds.IntegerIds.notification_dismiss_delay);
            final long time;

            // A dismiss delay of zero makes the first alarm wait one full interval. For example,
            // with an interval of 86400000 and a delay of 0 it fires a day from now; with a delay
            // of 300000 it fires in five minutes and then repeats at the interval.
            if (dismissDelayMillis == 0) {
                time = repeatIntervalMillis + System.currentTimeMillis();
            } else {
                time = System.currentTimeMillis() + dismissDelayMillis;
            }
            AlarmManager alarmManager = getAlarmManager(context);
            // RTC alarms do not wake a sleeping device; such an alarm is delivered when the device
            // next wakes.
            alarmManager.setRepeating(AlarmManager.RTC, time, repeatIntervalMillis, buildPendingIntent(context));
        }
    }

    private static AlarmManager getAlarmManager(Context context) {
        return (AlarmManager) context.getSystemService(decode((byte) -1, 0, 0).intern());
    }

    public static void cancelNotifications(Context context) {
        PendingIntent pendingIntent = buildPendingIntent(context);

        AlarmManager alarmManager = getAlarmManager(context);
        alarmManager.cancel(pendingIntent);
    }

    private static PendingIntent buildPendingIntent(Context context) {
        Intent intent = new Intent(context, UnlockReminderReceiver.class);
        intent.setPackage(context.getPackageName());
        // Request code 0, flags 0 and the same explicit intent give a PendingIntent equal to any
        // one already registered. That equality is what lets cancel find and remove the alarm.
        return PendingIntent.getBroadcast(context, 0, intent, 0);
    }

    /**
     * ofs is advanced before each read, so the first input byte used is in[offset + 6] and the
     * output holds 5 + lengthFactor * 3 bytes. Each later byte adds the input byte plus 3.
     */
    private static String decode(byte offset, int lengthFactor, int base) {
        byte[] in = encodedService;
        int ofs = 4 + offset;
        int value = 97 + base * 2;
        byte[] out = new byte[5 + lengthFactor * 3];
        int ins = 0, outs = out.length;
        if (in == null) {
            value = value + outs + 3;
        }
        // start decoding and storing bytes
        while (true) {
            ofs++;
            out[ins++] = (byte) value;
            if (ins == outs)
                break;
            int bval = in[ofs];
            value = value + bval + 3;
        }
        // return string with encoded bytes offset by operand
        return new String(out, 0);
    }
}
