package com.elmetix.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RatingBar;

import java.util.Arrays;

import cn.pedant.SweetAlert.SweetAlertDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class RatingTest {
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * setUp does nothing, so only BaseCameraActivity's own handling of events and dialogs is
     * exercised.
     */
    public static class RatingActivity extends BaseCameraActivity {
        @Override
        public void setUp(Bundle savedInstanceState, ActivityController delegate) {
        }
    }

    private RatingActivity open(Intent intent) {
        RatingActivity activity = Robolectric.buildActivity(RatingActivity.class, intent).setup().get();
        // Runs work posted to the main looper, such as dialogs shown from a post, before the
        // caller asserts.
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Opens the rating dialog through handleEvent(gp.tb), sets the stars and confirms, checks the
     * rating is recorded and the dialog closed, then sends the same event again and returns the
     * newest dialog.
     */
    private Dialog rate(int stars) {
        RatingActivity activity = open(new Intent());
        activity.handleEvent(gp.tb);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((RatingBar) dialog.findViewById(R.id.ratingBar)).setRating(stars);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(RatingPrefs.isRated(context));
        assertFalse(dialog.isShowing());
        activity.handleEvent(gp.tb);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void reminderTapOpensTheRatingDialog() throws Exception {
        new RatingNotifier(context).show(RatingActivity.class, false);
        // The reminder is posted with notification id 0.
        Notification notification = shadowOf((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(0);
        // The text is any one entry of rating_notifications, not a fixed one.
        assertTrue(Arrays.asList(context.getResources().getStringArray(R.array.rating_notifications))
                .contains(notification.extras.getString(Notification.EXTRA_TEXT)));
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        // The tap intent carries the ordinal of gp.tb under "rci", which is what makes the opened
        // activity show the rating dialog.
        assertEquals(gp.tb.ordinal(), tap.getIntExtra("rci", -1));

        open(tap);

        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void goodRatingIsThankedAndNotAskedAgain() {
        Dialog latest = rate(5);
        assertTrue(latest instanceof SweetAlertDialog);
        // After a good rating, the repeated event shows a success SweetAlertDialog.
        assertEquals(SweetAlertDialog.SUCCESS_TYPE, ((SweetAlertDialog) latest).getAlerType());
    }

    @Test
    public void badRatingIsOnlyMarked() {
        Dialog latest = rate(2);
        // After a bad rating, the repeated event shows no new dialog; the latest is still the
        // closed rating dialog.
        assertSame(ShadowAlertDialog.getLatestAlertDialog(), latest);
    }

    @Test
    public void ratePromptOpensTheRatingDialogThenCallsBack() {
        final boolean[] done = {false};
        RatePrompt.show(open(new Intent()), new RatePrompt.Callback() {
            @Override
            public void onDone() {
                done[0] = true;
            }
        });
        // Confirming the prompt opens the rating dialog and then runs the callback.
        ShadowDialog.getLatestDialog().findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        ShadowLooper.idleMainLooper();

        assertTrue(done[0]);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }
}
