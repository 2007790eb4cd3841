package com.elmetix.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.preference.PreferenceManager;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.crosspromote.model.App;
import com.rarepebble.colorpicker.ColorPickerView;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.util.DataSource;

/**
 * Drives the camera screen through the host features registered before each test; each test starts
 * from a fresh application.
 */
@RunWith(RobolectricTestRunner.class)
public class CameraActivityTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * The host's part: a back camera with a flash, an accelerometer, and the raw sounds as media.
     */
    @Before
    public void registerHost() throws Exception {
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        ShadowCamera.addCameraInfo(0, back);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA_FLASH, true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER, true);
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_CAMERA, true);
        // Registers every raw resource as a 200 ms clip with no preparation delay, so the sounds
        // can prepare and play under Robolectric.
        for (Field field : R.raw.class.getFields()) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app.getPackageName() + "/"
                    + field.getInt(null)), new ShadowMediaPlayer.MediaInfo(200, 0));
        }
        // Static, so it would carry across tests. Reset so the 500 ms shake gate does not swallow
        // a test's first shake.
        CameraActivity.lastShakeTime = 0;
    }

    private CameraActivity launch() {
        // Runs the activity up to resumed, then idles the main looper so posted work, such as the
        // first dialog, has run.
        CameraActivity activity = Robolectric.buildActivity(CameraActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /**
     * Taps the confirm button and idles so whatever the click posts has run.
     */
    private static void confirm(Dialog dialog) {
        dialog.findViewById(cn.pedant.SweetAlert.R.id.confirm_button).performClick();
        ShadowLooper.idleMainLooper();
    }

    private static String title(Dialog dialog) {
        return ((TextView) dialog.findViewById(cn.pedant.SweetAlert.R.id.title_text)).getText().toString();
    }

    /**
     * Reads a private field by name. The names used here must match fields declared in
     * CameraActivity.
     */
    private static Object field(CameraActivity activity, String name) throws Exception {
        Field field = CameraActivity.class.getDeclaredField(name);
        field.setAccessible(true);
        return field.get(activity);
    }

    private static MediaPlayer player(CameraActivity activity) throws Exception {
        return (MediaPlayer) field(activity, "player");
    }

    /**
     * The overlay stays visible until the policy is accepted. On a second launch both the
     * acceptance and the shown intro are remembered: the overlay is hidden and no dialog appears.
     */
    @Test
    public void policyOverlayStaysUntilAcceptedThenIntroShowsOnce() {
        CameraActivity activity = launch();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.policy_layout).getVisibility());
        Dialog intro = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.howtoshoot_title), title(intro));
        confirm(intro);
        assertEquals(app.getString(R.string.dialog_understood), title(ShadowDialog.getLatestDialog()));

        activity.findViewById(R.id.click_and_accept).performClick();
        AlertDialog policy = (AlertDialog) ShadowDialog.getLatestDialog();
        policy.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.policy_layout).getVisibility());

        // Cleared so the null check below sees only dialogs from the second launch.
        ShadowDialog.reset();
        CameraActivity again = launch();
        assertEquals(View.INVISIBLE, again.findViewById(R.id.policy_layout).getVisibility());
        assertNull(ShadowDialog.getLatestDialog());
    }

    /**
     * Four controls are visible, taking a picture starts a sound, and the effect button toggles
     * the static mirror flag.
     */
    @Test
    public void controlsShowPerSettingsAndWorkAndPagesPastTheUnlockedCountAreLocked() throws Exception {
        CameraActivity activity = launch();
        for (int id : new int[]{R.id.button_take_picture, R.id.button_filter, R.id.button_color_toggle, R.id.button_effect}) {
            assertEquals(View.VISIBLE, activity.findViewById(id).getVisibility());
        }
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        activity.findViewById(R.id.button_take_picture).performClick();
        assertTrue(player(activity).isPlaying());
        activity.findViewById(R.id.button_effect).performClick();
        assertTrue(FaceCameraController.mirrorFront);
        activity.findViewById(R.id.button_effect).performClick();
        assertFalse(FaceCameraController.mirrorFront);

        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        assertEquals(4, pager.getAdapter().getCount());
        // Page index image_count is the first page past the unlocked ones, so it shows the lock
        // image.
        int unlocked = app.getResources().getInteger(R.integer.image_count);
        pager.setCurrentItem(unlocked);
        ShadowLooper.idleMainLooper();
        // Takes the last child, the page most recently added for the new position.
        ImageView page = (ImageView) ((ViewGroup) pager.getChildAt(pager.getChildCount() - 1)).getChildAt(0);
        assertEquals(R.drawable.locked, shadowOf(page.getDrawable()).getCreatedFromResId());
        assertFalse(CameraActivity.soundEnabled);
    }

    /**
     * Every page change vibrates for 100 ms, and only the interval-th change starts the ad screen.
     */
    @Test
    public void pageChangesVibrateAndEveryIntervalAsksForAnAd() {
        CameraActivity activity = launch();
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        int interval = app.getResources().getInteger(R.integer.ads_interval);
        for (int i = 1; i < interval; i++) {
            // Alternates between pages 0 and 1 so each call is a real change. Page 2 below then
            // differs from the last page whatever the interval.
            pager.setCurrentItem(i % 2);
            assertNull(shadowOf(activity).getNextStartedActivity());
        }
        ShadowVibrator vibrator = shadowOf((android.os.Vibrator) app.getSystemService(android.content.Context.VIBRATOR_SERVICE));
        assertEquals(100, vibrator.getMilliseconds());
        pager.setCurrentItem(2);
        Intent ad = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdActivity.class.getName(), ad.getComponent().getClassName());
    }

    /**
     * A strong shake plays a sound, vibrates and turns the torch on. A weak one plays a new sound,
     * and the weakest plays nothing.
     */
    @Test
    public void shakePlaysStrongOrNormalSoundsAndPulsesTheFlash() throws Exception {
        CameraActivity activity = launch();
        ShadowVibrator vibrator = shadowOf((android.os.Vibrator) app.getSystemService(android.content.Context.VIBRATOR_SERVICE));

        activity.onShake(40);
        assertTrue(player(activity).isPlaying());
        assertEquals(100, vibrator.getMilliseconds());
        boolean torch = false;
        // The torch is switched off the test thread; this polls for up to about 100 ms (50 × 2
        // ms).
        for (int i = 0; i < 50 && !torch; i++) {
            Camera camera = ((FaceCameraController) field(activity, "cameraController")).getCamera();
            torch = camera != null && Camera.Parameters.FLASH_MODE_TORCH.equals(camera.getParameters().getFlashMode());
            Thread.sleep(2);
        }
        assertTrue(torch);

        // A shake within 500 ms of the last one plays nothing new.
        Object strong = player(activity);
        activity.onShake(10);
        assertSame(strong, player(activity));

        // Clearing the last shake time lets the next shake past the 500 ms gate.
        CameraActivity.lastShakeTime = 0;
        activity.onShake(10);
        assertNotSame(strong, player(activity));
        assertTrue(player(activity).isPlaying());

        CameraActivity.lastShakeTime = 0;
        activity.onShake(1);
        assertNull(player(activity));
    }

    /**
     * Without a loaded ad, the locked page offers the plain dialog. A close that no ad screen
     * preceded leaves the unlocked count unchanged.
     */
    @Test
    public void withoutALoadedAdALockedPageOffersThePlainDialogAndACloseOutsideTheBracketUnlocksNothing()
            throws Exception {
        CameraActivity activity = launch();
        activity.onChanged(3, true);
        assertEquals(app.getString(R.string.dialog_ready), ((TextView) ShadowDialog.getLatestDialog()
                .findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString());

        int count = NotificationHelper.getCount(activity);
        activity.onClosed(null);
        assertEquals(count, NotificationHelper.getCount(activity));
    }

    /**
     * Every promoted app is stored first so the interstitial chain has something to load; this
     * then polls for up to 2 s.
     */
    @Test
    public void loadedInterstitialOffersTheWarningDialogAndWatchingItToItsCloseUnlocks() throws Exception {
        PolicyChainTest.allowAds(app);
        for (App promoted : new AppSource(app).getApps()) {
            promoted.setTitle("Stored");
            new AppInstallRouter(new AppDatabase(app), new InstallTracker(app)).saveApp(promoted);
        }
        CameraActivity activity = launch();
        ViewFactory.ThemeEntry interstitial = (ViewFactory.ThemeEntry) field(activity, "interstitialAd");
        for (int i = 0; i < 200 && !interstitial.isLoaded(); i++) {
            Thread.sleep(10);
        }
        int count = NotificationHelper.getCount(activity);

        activity.onChanged(3, true);
        Dialog warning = ShadowDialog.getLatestDialog();
        assertEquals(app.getString(R.string.dialog_stop_reason), ((TextView) warning
                .findViewById(cn.pedant.SweetAlert.R.id.content_text)).getText().toString());
        confirm(warning);
        Intent shown = shadowOf(activity).getNextStartedActivity();
        assertEquals(InterstitialAd.InterstitialActivity.class.getName(), shown.getComponent().getClassName());
        // Starting the ad screen unlocks nothing; the count rises only once it finishes.
        assertEquals(count, NotificationHelper.getCount(activity));

        Robolectric.buildActivity(InterstitialAd.InterstitialActivity.class, shown).setup().get().finish();
        assertEquals(count + 1, NotificationHelper.getCount(activity));
        assertEquals(app.getString(R.string.unlocked_title), title(ShadowDialog.getLatestDialog()));
    }

    /**
     * The toggle adds one picker to the strip, and a drag sets the strip to the picked colour.
     */
    @Test
    public void pickerDragColoursTheStripAndBackClosesThePickerThenLeavesOnlyOnceRated() {
        CameraActivity activity = launch();
        activity.findViewById(R.id.button_color_toggle).performClick();
        ViewGroup strip = (ViewGroup) activity.findViewById(R.id.l_colorpicker);
        assertEquals(1, strip.getChildCount());
        ColorPickerView picker = (ColorPickerView) strip.getChildAt(0);
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE}) {
            picker.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, picker.getWidth() / 3f, picker.getHeight() / 4f, 0));
        }
        assertEquals(picker.getColor(), ((ColorDrawable) strip.getBackground()).getColor());
        assertNotEquals(app.getResources().getColor(R.color.black), picker.getColor());
        // The first back press only removes the picker.
        activity.onBackPressed();
        assertEquals(0, ((ViewGroup) activity.findViewById(R.id.l_colorpicker)).getChildCount());

        // The second back press asks for a rating and stays. Once rated, back press finishes the
        // activity.
        ShadowDialog.reset();
        activity.onBackPressed();
        assertFalse(activity.isFinishing());
        assertEquals(app.getString(R.string.rate_title), title(ShadowDialog.getLatestDialog()));

        RatingPrefs.markRated(activity);
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
