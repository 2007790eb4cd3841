/*
 * Camera screen that keeps a live preview through FaceCameraController and shows a swipeable pager
 * of content items over it. It reacts to device shakes with sounds, vibration and a torch pulse,
 * and resource flags decide which buttons, sounds, orientation and dialogs are active. setUp,
 * called from the base onCreate, builds everything in order, and onPostCreate starts the preview.
 * onResume and onPause register the shake listener and stop sound, torch and preview. Locked pages
 * and the catch-all click route into a capture request that offers an interstitial, and a closed
 * ad advances the unlocked items through refreshImages.
 */
package com.elmetix.promo;

import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.PopupMenu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.rarepebble.colorpicker.ColorPickerView;

public class CameraActivity extends BaseCameraActivity implements ShakeDetector.OnShakeListener,
        View.OnClickListener, ViewPager.OnPageChangeListener, LoadCallback,
        MediaPlayerAdapter.PlaybackListener, OnIndexChangedListener {

    /**
     * Static flag, recomputed for the current page by onPageSelected and onChanged and read by
     * onShake before any sound plays.
     */
    public static boolean soundEnabled;
    private boolean recording;
    public int imageCount;
    private SensorManager sensorManager;
    private ShakeDetector shakeListener;
    private boolean watchingAd;
    private ImageView colorToggle;
    private ImageView filterButton;
    private ImageView captureButton;
    private ImageView effectButton;
    private MediaPlayerAdapter pagerAdapter;
    private MediaPlayer player;
    /**
     * Static, so the shake debounce keeps its last timestamp across activity re-creation.
     */
    public static long lastShakeTime = 0;
    private boolean colorVisible;
    private RelativeLayout colorLayout;
    private ColorPickerView colorPicker;
    private ViewPager pager;
    private boolean flashOn;
    /**
     * Minimum gap between handled shakes, compared with lastShakeTime in onShake.
     */
    private final long delayMs = 500L;
    private ViewFactory.ThemeEntry interstitialAd;
    /**
     * Ad pacing: onPageSelected shows an ad on every interval-th page selection until adsShown
     * reaches this cap.
     */
    private int maxAds = 8;
    private int interval = 3;
    private int adsShown = 0;
    /**
     * Starts at 1 and is post-incremented. With interval 3, the selections that see pageCount 3,
     * 6, 9 and so on show ads.
     */
    private int pageCount = 1;
    private NotificationHelper<Integer> counter;
    private ContentSettings settings = new DefaultSettings();
    private FaceCameraController cameraController;
    private Vibrator vibrator;
    /**
     * Read once in setUp; setFlash and flashPulse do nothing while it is false.
     */
    private static boolean hasFlash;
    private static boolean askBeforeShake = false;

    @Override
    public void setUp(Bundle savedInstanceState, ActivityController delegate) {
        cameraController = new FaceCameraController(this);
        cameraController.setContentLayout();

        // Get number of times the camera was opened
        ActivityLaunchStats.getLaunchCount(this);

        // Keep screen always on
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // set orienttion
        if (getResources().getBoolean(R.bool.always_landscape)) {
            // always_landscape wins over always_portrait; with neither flag set, the sensor
            // decides the orientation.
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(getResources().getBoolean(R.bool.always_portrait) ?
                    ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }

        // On a device without the feature, setUp stops once finish() is called.
        if (!getPackageManager()
                .hasSystemFeature(PackageManager.FEATURE_SENSOR_ACCELEROMETER)) {
            Toast.makeText(this, "Device has no Accelerometer Sensor! Sorry :(", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        if (!getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA)) {
            Toast.makeText(this, "No camera on this device", Toast.LENGTH_LONG).show();
            finish();
            return;
        }

        // Cached in a static so the flash helpers skip camera parameter calls on devices without a
        // flash.
        hasFlash = getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_FLASH);

        DefaultSettings.init();

        if (!NotificationHelper.isEnabled(this)) {
            NotificationScheduler.cancelNotifications(this);
        }

        // With a pending item, an ad is shown and the unlock dialog gets the entry at count - 1.
        // For example, count 3 shows the third entry of the loop list or the normal list, chosen
        // by doloop.
        if (NotificationHelper.hasPending(this)) {
            delegate.showAd();
            int count = NotificationHelper.getCount(this);
            if (getResources().getBoolean(R.bool.doloop)) {
                UnlockDialog.show(this,
                        settings.getLoopItem(count - 1), new UnlockDialog.Callback() {
                            @Override
                            public void onDone() {
                            }
                        });
            } else {
                UnlockDialog.show(this,
                        settings.getItem(count - 1), new UnlockDialog.Callback() {
                            @Override
                            public void onDone() {
                            }
                        });
            }
        }
        // The camera starts before setupViews builds the pager and ads.
        cameraController.start(settings);
        // Must be positive: onPageSelected takes pageCount modulo this value, and zero would throw
        // ArithmeticException.
        interval = getResources().getInteger(R.integer.ads_interval);

        setupViews();

        // Create shake listener to handle shaking behaviour
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);

        shakeListener = new ShakeDetector(this);
        shakeListener.setListener(this);

        // Create vibrator
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        // Check whether sound is enabled
        soundEnabled = !getResources().getBoolean(R.bool.disable_sound);

        if (getResources().getBoolean(R.bool.shake_sound)) {
            // If play_video is also set, the next block releases this player and replaces it.
            player = MediaPlayer.create(this, settings.getShakeSound());
        }

        if (getResources().getBoolean(R.bool.play_video)) {
            if (player != null) {
                player.release();
            }
            player = MediaPlayer.create(this, R.raw.camera_video);
        }

        Bundle b = getIntent().getExtras();
        // When launched with show_video, the intro flag is set without showing the intro. The
        // interstitial is shown only if it has already loaded; loadInterstitial ran inside
        // setupViews just before.
        if (b != null && b.containsKey("show_video")) {

            SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
            if (!sharedPref.contains("introduced")) {

                sharedPref.edit().putBoolean("introduced", true).apply();
            }

            // Show ad
            if (interstitialAd != null && interstitialAd.isLoaded()) {
                interstitialAd.show(this);
            }
        } else {
            // Otherwise showIntro decides for itself whether the first-launch dialogs are due.
            showIntro();
        }
    }

    private void setupViews() {
        // The policy overlay is wired or hidden before any button is set up.
        checkPolicy();
        setupColorButton();
        setupFilterButton();
        setupCaptureButton();
        setupEffectButton();

        imageCount = getResources().getInteger(R.integer.image_count);

        // Setup counter
        counter = new NotificationHelper<>(this);
        // Fed from the same list setUp chose through doloop, sized by image_count.
        counter.withItems(getResources().getBoolean(R.bool.doloop) ? settings.getLoopItems() : settings.getItems()).withCount(imageCount).start();


        pager = (ViewPager) findViewById(R.id.pager);

        // setup content
        pagerAdapter = new MediaPlayerAdapter(this, pager,
                NotificationHelper.getItems(this), settings, this);
        pagerAdapter.setListener(this);

        assert pager != null;
        pager.setAdapter(pagerAdapter);

        pager.addOnPageChangeListener(this);
        pager.setCurrentItem(0);

        // Each ad loader catches its own exceptions, so a failed ad never stops setUp.
        loadInterstitial();
        loadNativeAd();
    }

    private void setupCaptureButton() {
        captureButton = (ImageView) findViewById(R.id.button_take_picture);
        if (getResources().getBoolean(R.bool.show_camera)) {
            captureButton.setOnClickListener(this);
            captureButton.setVisibility(View.VISIBLE);
        } else {
            captureButton.setVisibility(View.INVISIBLE);
        }
    }

    private void setupFilterButton() {
        filterButton = (ImageView) findViewById(R.id.button_filter);
        // Hidden in single_filter_mode even when show_filter is set.
        if (getResources().getBoolean(R.bool.show_filter) && !getResources().getBoolean(R.bool.single_filter_mode)) {
            filterButton.setOnClickListener(this);
            filterButton.setVisibility(View.VISIBLE);
        } else {
            filterButton.setVisibility(View.INVISIBLE);
        }
    }

    private void setupColorButton() {
        colorToggle = (ImageView) findViewById(R.id.button_color_toggle);
        if (getResources().getBoolean(R.bool.show_color_picker)) {
            colorToggle.setOnClickListener(this);
            // The picker and colorLayout are created only here, so they stay null when
            // show_color_picker is off. Every later use is guarded by that flag or by
            // colorVisible, which only this branch's click path can set.
            colorPicker = new ColorPickerView(this);
            int color = getResources().getColor(R.color.black);
            colorPicker.setColor(color);
            colorPicker.setCurrentColor(color);

            colorLayout = (RelativeLayout) findViewById(R.id.l_colorpicker);
            try {
                colorLayout.setBackgroundColor(color);
            } catch (Exception e) {
            }
        } else {
            colorToggle.setVisibility(View.INVISIBLE);
        }
    }

    private void setupEffectButton() {
        effectButton = (ImageView) findViewById(R.id.button_effect);
        if (getResources().getBoolean(R.bool.show_effects)) {
            effectButton.setOnClickListener(this);
            effectButton.setVisibility(View.VISIBLE);
        } else {
            effectButton.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onShake(int force) {
        long now = System.currentTimeMillis();

        // Plays when shake sounds are enabled and the last shake was at least 500 ms ago.
        if ((getResources().getBoolean(R.bool.shake_sound)
                && CameraActivity.soundEnabled) && (lastShakeTime + delayMs <= now)) {
            // Any playing sound is stopped even when the force is too small to start a new one.
            if (player != null) {
                player.stop();
                player.release();
                player = null;
            }

            // There are three bands. Above 30 plays the strong sound, vibrates for 100 ms and may
            // pulse the torch for 200 ms. From 2 to 30 plays the normal sound. At 1 or less
            // nothing plays, yet lastShakeTime is still updated. With shake_sound_only the sounds
            // are fixed; otherwise they come from the current page.
            if (force > 30) {
                playSound(getResources().getBoolean(R.bool.shake_sound_only) ? settings.getStrongShakeSound() :
                        settings.getStrongSound(pagerAdapter.getCurrentPosition()));
                vibrate(100);
                // The pulse is skipped when the torch serves as an indicator.
                if (getResources().getBoolean(R.bool.flash_pulse) && !getResources().getBoolean(R.bool.flash_indicator)) {
                    flashPulse(200);
                }
            } else if (force > 1) {
                playSound(getResources().getBoolean(R.bool.shake_sound_only) ? settings.getShakeSound() : settings.getSound(pagerAdapter.getCurrentPosition()));
            }

            // Example: after a shake handled at 10000 ms, one at 10300 is ignored because 10500 >
            // 10300, and one at 10500 is handled.
            lastShakeTime = System.currentTimeMillis();
        }
    }

    public void vibrate(long duration) {
        vibrator.vibrate(duration);
    }

    private void flashPulse(final long duration) {
        if (hasFlash) {
            // The torch is toggled on a new thread so the sleep does not block the UI. If the
            // thread is interrupted during the sleep, the off call is skipped and the torch stays
            // on until setFlash(false) runs in onPause or onPageSelected.
            Thread t = new Thread() {
                @Override
                public void run() {
                    try {
                        setFlash(true);

                        sleep(duration);

                        // turn off the flash
                        setFlash(false);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            };

            t.start();
        }
    }

    public void setFlash(boolean enabled) {
        // Does nothing without flash hardware or an open camera, and flashOn changes only after
        // the parameters were applied. Torch mode keeps the flash lit until OFF is set.
        if (hasFlash && cameraController.getCamera() != null) {
            Camera.Parameters p = cameraController.getCamera().getParameters();
            p.setFlashMode(enabled ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            cameraController.getCamera().setParameters(p);
            flashOn = enabled;
        }
    }

    public void showFilterMenu(View v) {
        PopupMenu popupMenu = new PopupMenu(this, v);
        popupMenu.inflate(R.menu.in_camera);

        invalidateOptionsMenu();
        // Each pick sets the activity title to the item's text and passes the menu item id to the
        // controller as the filter.
        popupMenu
                .setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(MenuItem item) {
                        setTitle(item.getTitle());
                        cameraController.selectFilter(item.getItemId());
                        return true;
                    }
                });
        popupMenu.show();
    }

    @Override
    protected void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // Runs after onCreate, and therefore after setUp, has finished.
        cameraController.startPreview();
    }

    @Override
    public void onResume() {
        // The preview resumes before super.onResume resumes the delegate.
        cameraController.resumePreview();
        super.onResume();
        // Registered here and unregistered in onPause, so shakes are sensed only while the screen
        // is in the foreground.
        sensorManager.registerListener(shakeListener, sensorManager
                        .getDefaultSensor(Sensor.TYPE_ACCELEROMETER),
                SensorManager.SENSOR_DELAY_UI);

        if (getResources().getBoolean(R.bool.show_color_picker)) {
            // Reapplies the picker's color to the layout on return when it differs from the
            // layout's drawing cache background color.
            if (colorLayout.getDrawingCacheBackgroundColor() != colorPicker
                    .getColor()) {
                colorLayout.setBackgroundColor(colorPicker.getColor());
            }
        }
    }

    @Override
    protected void onPause() {
        // The listener is removed first so no new sound can start while the player, vibration,
        // preview and torch are shut down.
        sensorManager.unregisterListener(shakeListener);
        stopPlayer();
        vibrator.cancel();

        cameraController.stopPreview();
        setFlash(false);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The camera is released after super.onDestroy has already torn down the delegate.
        cameraController.release();
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        cameraController.resume();
    }

    @Override
    public void onClick(View v) {
        // Clicks are dispatched by view identity; the final else handles any other view that uses
        // this listener.
        if (v.equals(colorToggle)) {
            // Change visiblity of color picker
            if (!colorVisible) {
                colorLayout.addView(colorPicker);
                colorVisible = true;

                // Returns false so the picker still consumes its own touch while the background
                // follows each color change.
                colorPicker.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {

                        colorLayout.setBackgroundColor(colorPicker.getColor());
                        return false;
                    }
                });
            } else {
                // Closing commits the picked color before the picker view is removed.
                colorLayout.setBackgroundColor(colorPicker.getColor());
                colorLayout.removeAllViews();
                colorVisible = false;
            }
        } else if (v.equals(filterButton)) {
            if (getResources().getBoolean(R.bool.play_video)) {
                // In play_video mode the button toggles between filter 0 and
                // single_filter_mode_index, and camera_video plays only when switching on.
                // recording tracks which state is active.
                if (recording) {

                    cameraController.setFilterIndex(0);
                    recording = false;
                } else {
                    playSound(R.raw.camera_video);
                    cameraController.setFilterIndex(getResources().getInteger(R.integer.single_filter_mode_index));
                    recording = true;
                }
            } else {
                showFilterMenu(filterButton);
            }
        } else if (v.equals(captureButton)) {
            playSound(R.raw.camera_photo);
            // Drawing caches are passed as overlays: the pager only when the settings mode is
            // nonzero, and the color layout only when the picker feature is on. null means no
            // overlay.
            if (getResources().getBoolean(R.bool.show_color_picker)) {
                colorLayout.buildDrawingCache();
                if (settings.getMode() != 0) {
                    pager.buildDrawingCache();
                    cameraController
                            .takePhoto(pager.getDrawingCache(), colorLayout.getDrawingCache());
                } else {
                    cameraController.takePhoto(null, colorLayout.getDrawingCache());
                }
            } else {
                if (settings.getMode() != 0) {
                    pager.buildDrawingCache();
                    cameraController.takePhoto(pager.getDrawingCache(), null);
                } else {
                    cameraController.takePhoto(null, null);
                }
            }
        } else if (v.equals(effectButton)) {
            // Flips the static mirror flag shared by every controller, then pauses this one.
            FaceCameraController.mirrorFront = !FaceCameraController.mirrorFront;
            cameraController.pause();
        } else {
            // Requires at least 3 recorded shows, not rated yet, and a count above 3; shown 3 with
            // count 4 qualifies, count 3 does not. The prompt is used only when askBeforeShake is
            // also set, and its completion runs refreshImages instead of a capture request.
            boolean ratingPreShake = ActivityLaunchStats
                    .getShownCount(this) >= 3
                    && !RatingPrefs.isRated(this)
                    && NotificationHelper
                    .getCount(this) > 3;

            if (askBeforeShake && ratingPreShake && !RatingPrefs.isRated(this)) {

                RatePrompt.show(this,
                        new RatePrompt.Callback() {
                            @Override
                            public void onDone() {
                                refreshImages();
                            }
                        });
            } else {
                onCaptureRequested();
            }
        }
    }

    private void loadInterstitial() {

        // Does nothing while notifications are disabled.
        if (!NotificationHelper.isEnabled(this)) {
            return;
        }

        ViewProvider panel = delegate.getPanel();

        try {
            // The builder is made once and load repeats on each call. A failure while building
            // leaves interstitialAd null, which every caller checks.
            if (interstitialAd == null) {
                ViewFactory.InterstitialBuilder builder = (ViewFactory.InterstitialBuilder) panel.provide(this, 7);
                builder.setSource(this);
                interstitialAd = builder.buildTarget();
            }

            interstitialAd.load();

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void refreshImages() {
        // Advances the unlocked count first. The adapter's items are swapped at once, but the
        // pager is notified only when the unlock dialog finishes.
        NotificationHelper.advance(this);

        if (NotificationHelper.hasPending(this)) {
            int count = counter.current();
            pagerAdapter.setItems(NotificationHelper.getItems(this));

            UnlockDialog.show(this,
                    count, new UnlockDialog.Callback() {
                        @Override
                        public void onDone() {
                            pagerAdapter.notifyDataSetChanged();
                        }
                    });
        }
    }

    @Override
    public void onError(int code, String message) {
        // onError and onFinish bracket an opened ad; onClosed refreshes images only between them.
        watchingAd = true;
    }

    @Override
    public void onFinish() {
        watchingAd = false;
    }

    @Override
    public void onClosed(AdsError e) throws Exception {
        if (watchingAd) {
            refreshImages();
        }
    }

    @Override
    public void onOpened(AdsError e) throws Exception {
    }

    @Override
    public void onClicked(AdsError e) throws Exception {
    }

    @Override
    public void onLoaded(AdsError e) throws Exception {
    }

    private void showIntro() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(CameraActivity.this);
        // Shown once, and only when the mode is above 1. The key is written before the dialog, so
        // dismissing it without confirming still counts as seen, and confirming chains into
        // showCustomIntro.
        if (!sharedPref.contains("introduced") && settings.getMode() > 1) {

            sharedPref.edit().putBoolean("introduced", true).apply();

            new AlertPopupBuilder(this)
                    .setType(AlertPopup.Type.WARNING_TYPE)
                    .setTitle(R.string.howtoshoot_title)
                    .setContent(R.string.howtoshoot_content)
                    .setConfirmText(R.string.intro_next)
                    .setConfirmListener(new AlertPopup.OnConfirmListener() {
                        @Override
                        public void onConfirm(AlertPopup popup) {
                            popup.dismiss();

                            // Show another introduction for shaking camera
                            showCustomIntro();
                        }
                    }).show();
        }
    }

    private void showCustomIntro() {
        new AlertPopupBuilder(this)
                .setType(AlertPopup.Type.CUSTOM_IMAGE_TYPE)
                .setCustomImage(R.drawable.ic_shake)
                .setTitle(R.string.dialog_understood)
                .setContent(R.string.dialog_understood_msg)
                .setConfirmText(cn.pedant.SweetAlert.R.string.dialog_ok)
                .setConfirmListener(new AlertPopup.OnConfirmListener() {
                    @Override
                    public void onConfirm(AlertPopup thanksDialog) {
                        thanksDialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void onFailed(AdsError e) throws Exception {
    }

    private void onCaptureRequested() {
        SharedPreferences sharedPref = PreferenceManager.getDefaultSharedPreferences(CameraActivity.this);
        // Marking the intro as seen here means showIntro never fires after a capture request.
        if (!sharedPref.contains("introduced")) {
            sharedPref.edit().putBoolean("introduced", true).apply();
        }

        // The warning dialog, which offers the ad, is used only when the interstitial is ready;
        // otherwise the simple dialog just dismisses.
        if (interstitialAd != null && interstitialAd.isLoaded()) {

            showWarningDialog();

        } else {
            showSimpleDialog();
        }
    }

    private void showWarningDialog() {
        new AlertPopupBuilder(this)
                .setType(AlertPopup.Type.WARNING_TYPE)
                .setTitle(R.string.dialog_stop)
                .setContent(R.string.dialog_stop_reason)
                .setConfirmText(R.string.dialog_stop_msg)
                .setCancelText(R.string.dialog_later)
                .showCancelButton(true)
                .setConfirmListener(new AlertPopup.OnConfirmListener() {
                    @Override
                    public void onConfirm(AlertPopup popup) {
                        popup.dismiss();

                        // Checked again because confirmation runs later, when the dialog is
                        // tapped.
                        if (interstitialAd != null) {
                            interstitialAd.show(CameraActivity.this);
                        }
                    }
                })
                .show();
    }

    private void showSimpleDialog() {

        new AlertPopupBuilder(this)
                .setType(AlertPopup.Type.WARNING_TYPE)
                .setTitle(R.string.dialog_stop)
                .setContent(R.string.dialog_ready)
                .setConfirmText(R.string.dialog_ready_msg)
                .showCancelButton(true)
                .setConfirmListener(new AlertPopup.OnConfirmListener() {
                    @Override
                    public void onConfirm(AlertPopup popup) {
                        popup.dismiss();
                    }
                })
                .show();
    }

    private void loadNativeAd() {

        RelativeLayout root = (RelativeLayout) findViewById(R.id.root_layout);

        try {
            // The builder from provide(this, 2) gets a listener that shows the ad once it loads.
            // Any exception while building, casting or adding the view is printed and skipped.
            ViewFactory.TargetBuilder builder = delegate.getPanel().provide(this, 2);
            builder.setListener(new AbstractAdListener() {
                @Override
                public void onLoaded(AdsError e) throws Exception {
                    e.show(CameraActivity.this);
                }
            });

            ViewFactory.StateEntry e = (ViewFactory.StateEntry) builder.build();
            root.addView(e.getView(), e.getLayoutParams());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open picker and keeps its color. Otherwise it leaves through the
        // base class, and so the delegate, only once the app is rated; until then it shows the
        // rate prompt.
        if (colorVisible) {
            colorLayout.setBackgroundColor(colorPicker.getColor());
            colorLayout.removeAllViews();
            colorVisible = false;
        } else if (RatingPrefs.isRated(this)) {
            super.onBackPressed();
        } else {
            RatePrompt.show(this);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        soundEnabled = isPageValid(position);
        // The torch is turned off on every page change.
        setFlash(false);

        if (pageCount++ % interval == 0 && adsShown < maxAds) {
            delegate.showAd();
            adsShown++;
        }
    }

    private boolean isPageValid(int position) {
        // Equivalent to: unlocked and (sound not disabled or the page has sound). With
        // disable_sound on, an unlocked page without sound gives false, and a locked page always
        // gives false.
        return !pagerAdapter.isLocked(position)
                && (!getResources().getBoolean(R.bool.disable_sound)
                || !pagerAdapter.isLocked(position) && pagerAdapter
                .hasSound(position));
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onVibrate(int duration) {
        if (getResources().getBoolean(R.bool.vibrate_on_scroll)) {
            // With scroll_with_interval the adapter's duration is used; otherwise the vibration is
            // a fixed 100 ms.
            vibrate(getResources().getBoolean(R.bool.scroll_with_interval) ? duration : 100);
        }
    }

    public void playSound(int sound) {
        // Release any resources from previous MediaPlayer
        stopPlayer();

        // Create a new MediaPlayer to load the sound
        player = MediaPlayer.create(this, sound);

        // Play the sound
        player.start();
    }

    private void stopPlayer() {
        if (player != null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    @Override
    public void onChanged(int position, boolean locked) {

        soundEnabled = isPageValid(position);
        // Landing on a locked page immediately triggers a capture request and its ad offer.
        if (locked) {
            onCaptureRequested();
        }
    }


    private void checkPolicy() {

        // Until the policy is accepted, the overlay stays up with the link and the accept button.
        // Once accepted, acceptPolicy hides it on every later launch.
        if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("policyaccepted", false)) {

            TextView clickAndAccept = (TextView) findViewById(R.id.click_and_accept);

            clickAndAccept.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showPolicyDialog();
                }

            });

            Button accept = (Button) findViewById(R.id.accept);
            accept.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    acceptPolicy();
                }

            });
        } else {
            acceptPolicy();
        }

    }

    private void acceptPolicy() {

        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("policyaccepted", true).apply();

        RelativeLayout policyOverlay = (RelativeLayout) findViewById(R.id.policy_layout);
        // INVISIBLE keeps the overlay's layout space while hiding it.
        policyOverlay.setVisibility(View.INVISIBLE);

    }

    private void showPolicyDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getResources().getString(R.string.dialog_thanks_msg));
        builder.setCancelable(true);

        // Only the positive button accepts; cancelling the dialog leaves the policy unaccepted.
        builder.setPositiveButton(getResources().getString(R.string.action_share),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        acceptPolicy();
                        dialog.cancel();
                    }
                });
        builder.create().show();

    }

}
