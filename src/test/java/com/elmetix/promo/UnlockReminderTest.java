package com.elmetix.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.preference.PreferenceManager;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class UnlockReminderTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final ShadowAlarmManager alarms = shadowOf((AlarmManager) context.getSystemService(Context.ALARM_SERVICE));
    /**
     * The target is plain Activity, so the started intent can be checked by class name alone.
     */
    private final NotificationReceiver receiver = new NotificationReceiver() {
        @Override
        public Class<? extends Activity> getTargetActivity() {
            return Activity.class;
        }
    };

    /**
     * Checks that the next alarm goes to UnlockReminderReceiver and repeats every
     * notification_delay, fires it, and returns the first posted notification.
     */
    private Notification fireReminder() {
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.peekNextScheduledAlarm();
        assertEquals(UnlockReminderReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertEquals(context.getResources().getInteger(R.integer.notification_delay), alarm.interval);
        alarms.fireAlarm(alarm);
        ShadowLooper.idleMainLooper();
        // Drops the repeat, so an alarm seen later is a new schedule.
        alarms.getNextScheduledAlarm();
        return shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications().get(0);
    }

    @Test
    public void reminderTapGrantsUnlocksReschedulesAndOpensTarget() {
        // Three items with a count of 1.
        new NotificationHelper<Integer>(context).withItems(Arrays.asList(R.drawable.item_1, R.drawable.item_2, R.drawable.item_3)).withCount(1).start();
        Notification notification = fireReminder();
        assertEquals(context.getString(R.string.unlock_notification_title), notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(context.getString(R.string.unlock_notification_content), notification.extras.getString(Notification.EXTRA_TEXT));

        // Passing the content intent to the receiver stands for the user tapping the notification.
        receiver.onReceive(context, shadowOf(notification.contentIntent).getSavedIntent());

        // A tap adds notification_unlock_amount to the count of 1.
        assertEquals(1 + context.getResources().getInteger(R.integer.notification_unlock_amount), NotificationHelper.getCount(context));
        // fireReminder removed the earlier alarm, so this one is the reschedule.
        assertEquals(1, alarms.getScheduledAlarms().size());
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Activity.class.getName(), started.getComponent().getClassName());
        // The flags are exactly NEW_TASK | CLEAR_TOP; a receiver has no activity task of its own
        // to start into.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP, started.getFlags());
    }

    @Test
    public void dismissalOnlyReschedulesAndOtherPackagesAreIgnored() {
        // Reminders scheduled without starting NotificationHelper, so the count stays 0.
        NotificationScheduler.scheduleNotifications(context);
        Notification notification = fireReminder();

        // A "notification_clicked" intent for another package is ignored and schedules nothing.
        receiver.onReceive(context, new Intent("notification_clicked").setPackage("other.app"));
        assertTrue(alarms.getScheduledAlarms().isEmpty());

        // The delete intent stands for a dismissal: it reschedules but grants nothing and starts
        // no activity.
        receiver.onReceive(context, shadowOf(notification.deleteIntent).getSavedIntent());
        assertEquals(1, alarms.getScheduledAlarms().size());
        assertEquals(0, NotificationHelper.getCount(context));
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void bootReschedulesOnlyWhileRemindersAreOn() {
        // On the stored defaults, boot schedules one alarm.
        new BootReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertEquals(1, alarms.getScheduledAlarms().size());

        // With "ulr" false, neither scheduleNotifications nor boot leaves an alarm, the one
        // scheduled above included.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putBoolean("ulr", false).apply();
        NotificationScheduler.scheduleNotifications(context);
        new BootReceiver().onReceive(context, new Intent(Intent.ACTION_BOOT_COMPLETED));
        assertTrue(alarms.getScheduledAlarms().isEmpty());
    }
}
