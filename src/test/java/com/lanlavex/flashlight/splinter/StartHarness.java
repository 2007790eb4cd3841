package com.lanlavex.flashlight.splinter;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.hardware.Camera;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

/**
 * Starts the app as the host would: resolves the manifest's LAUNCHER activity, launches it and each
 * activity it starts in turn, and saves a screenshot of every screen under target/screens. The
 * system property "tap" names view ids (comma separated) to tap on a screen that shows them; a screen
 * that was tapped is saved again afterwards.
 * Run: mvn -q test -Dtest=StartHarness
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartHarness {

    @Test
    public void start() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // the host's device: a back camera with a flash, and an accelerometer
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        // Registered as camera id 0.
        ShadowCamera.addCameraInfo(0, back);
        for (String feature : new String[]{PackageManager.FEATURE_CAMERA, PackageManager.FEATURE_CAMERA_FLASH,
                PackageManager.FEATURE_SENSOR_ACCELEROMETER}) {
            shadowOf(context.getPackageManager()).setSystemFeature(feature, true);
        }
        // a device with Play services, where the install granted what the app requests
        PackageInfo playServices = new PackageInfo();
        playServices.packageName = "com.google.android.gms";
        shadowOf(context.getPackageManager()).installPackage(playServices);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(context.getPackageManager()
                .getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions);
        // Each raw resource gets media info (duration 200, no preparation delay), so a MediaPlayer
        // given any of them can prepare under Robolectric.
        for (Field field : R.raw.class.getFields()) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://"
                    + context.getPackageName() + "/" + field.getInt(null)), new ShadowMediaPlayer.MediaInfo(200, 0));
        }
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(context.getPackageName());
        ResolveInfo launcher = context.getPackageManager().resolveActivity(intent, 0);
        // An explicit class name gives the intent a component, which the loop reads back as a
        // class.
        intent.setClassName(context, launcher.activityInfo.name);
        // An unset property yields one empty entry, which the tap loop skips.
        String[] taps = System.getProperty("tap", "").split(",");
        // At most five screens; the chain ends early when a screen starts no activity.
        for (int screen = 0; intent != null && screen < 5; screen++) {
            // A started component that is not an Activity throws here.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            ShadowLooper.idleMainLooper();
            System.out.println("Reached " + type.getName());
            save(activity, screen + "-" + type.getSimpleName());
            boolean tapped = false;
            for (String tap : taps) {
                // Empty entries and names with no matching id both give 0, so nothing is looked up
                // or tapped for them.
                int id = tap.isEmpty() ? 0 : context.getResources().getIdentifier(tap, "id", context.getPackageName());
                View view = id == 0 ? null : activity.findViewById(id);
                if (view != null) {
                    view.performClick();
                    ShadowLooper.idleMainLooper();
                    tapped = true;
                }
            }
            if (tapped) {
                save(activity, screen + "-" + type.getSimpleName() + "-tapped");
            }
            // Only the first activity a screen starts is followed; null ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
    }

    private static void save(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // Bitmaps cannot have zero width or height, so a view not yet laid out still gets a 1x1
        // image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        // The result is not checked; an existing directory is fine.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
