package com.elmetix.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.Camera;
import android.opengl.GLES20;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.widget.PopupMenu;

import com.lanlavex.flashlight.splinter.camera.facedetect.FaceOverlayView;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowGLES20;

/**
 * Native graphics give real pixels for drawing and JPEG decoding. The GL shadow records every
 * shader source.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = FaceCameraControllerTest.RecordingGLES20.class)
public class FaceCameraControllerTest {
    /** Keeps the shader sources handed to GL. */
    @Implements(GLES20.class)
    public static class RecordingGLES20 extends ShadowGLES20 {
        /**
         * Static and shared across tests, so tests that read it clear it first.
         */
        static final List<String> sources = new ArrayList<>();

        @Implementation
        protected static void glShaderSource(int shader, String source) {
            sources.add(source);
        }
    }

    private AppCompatActivity activity;
    private FaceCameraController controller;

    /**
     * Back camera is id 0 at 90°, front camera is id 1 at 270°. The static mirror flag is reset,
     * and the activity is resumed and visible before the preview starts.
     */
    @Before
    public void setUp() {
        ShadowCamera.addCameraInfo(0, info(Camera.CameraInfo.CAMERA_FACING_BACK, 90));
        ShadowCamera.addCameraInfo(1, info(Camera.CameraInfo.CAMERA_FACING_FRONT, 270));
        FaceCameraController.mirrorFront = false;
        DefaultSettings.init();
        ActivityController<AppCompatActivity> built = Robolectric.buildActivity(AppCompatActivity.class).create();
        activity = built.get();
        controller = new FaceCameraController(activity);
        controller.setContentLayout();
        controller.start(new DefaultSettings());
        built.start().postCreate(null).resume().visible();
        controller.startPreview();
    }

    /**
     * The preview waits for the surface. Stopping releases the camera and clears it, and resuming
     * reopens the back camera. With mirroring, pausing reopens on the front one.
     */
    @Test
    public void previewOpensOnTheSurfaceAndFollowsTheLifecycle() {
        Camera camera = controller.getCamera();
        assertFalse(shadowOf(camera).isPreviewing());
        controller.onSurfaceCreated(null, null);
        assertTrue(shadowOf(camera).isPreviewing());
        assertEquals(90, shadowOf(camera).getDisplayOrientation());

        controller.stopPreview();
        assertTrue(shadowOf(camera).isReleased());
        assertNull(controller.getCamera());
        controller.resumePreview();
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());

        // the effect button: mirrored, the front camera opens, turned the other way
        FaceCameraController.mirrorFront = true;
        controller.pause();
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertEquals(90, shadowOf(controller.getCamera()).getDisplayOrientation());
        controller.release();
        assertNull(controller.getCamera());
    }

    /**
     * Creating the surface compiles the overlay shader from its string resource, and the second
     * source samples the camera texture. Menu items map in order to the renderers listed, and each
     * one draws a frame.
     */
    @Test
    public void menuItemsChooseTheRenderersThatDrawEachFrame() {
        RecordingGLES20.sources.clear();
        controller.onSurfaceCreated(null, null);
        controller.onSurfaceChanged(null, 64, 48);
        Resources res = activity.getResources();
        assertTrue(RecordingGLES20.sources.contains(res.getString(R.string.fOverlay_sl)));
        assertTrue(RecordingGLES20.sources.get(1).contains("samplerExternalOES"));

        PopupMenu popup = new PopupMenu(activity, activity.findViewById(R.id.button_filter));
        popup.inflate(R.menu.in_camera);
        Menu menu = popup.getMenu();
        List<Class<?>> expected = Arrays.<Class<?>>asList(PassthroughRenderer.class, FilterEffectA.class,
                FilterEffectB.class, BlurRenderer.class, QuadDrawerA.class, QuadDrawerB.class, QuadDrawerC.class,
                QuadRenderer2.class, SingleTextureQuadRenderer.class, DualTextureQuadRenderer.class, ImageQuadRendererA.class);
        assertEquals(expected.size(), menu.size());
        for (int i = 0; i < menu.size(); i++) {
            controller.selectFilter(menu.getItem(i).getItemId());
            assertEquals(expected.get(i), controller.renderers[controller.filterIndex].getClass());
            controller.onDrawFrame(null);
        }
        // An id that is not a menu item leaves the last choice in place.
        controller.selectFilter(R.id.pager);
        assertEquals(ImageQuadRendererA.class, controller.renderers[controller.filterIndex].getClass());
    }

    /**
     * item_1 + 1000 is taken not to be any resource id, so loading it must throw.
     */
    @Test(expected = Resources.NotFoundException.class)
    public void aMissingShaderResourceFails() {
        ShaderLoader.loadProgram(activity, R.raw.quad_vshader, R.drawable.item_1 + 1000);
    }

    /**
     * With no preview frame yet, nothing is saved.
     */
    @Test
    public void takePhotoSavesTheLastFrameWithTheBitmapsOver() throws Exception {
        File dir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        controller.takePhoto(null, null);
        assertEquals(0, dir.listFiles().length);

        // An NV21 640×480 frame is 460800 bytes: 307200 bytes of luma at 255, then chroma at a
        // neutral 128, which decodes to white.
        byte[] frame = new byte[640 * 480 * 3 / 2];
        Arrays.fill(frame, (byte) 128);
        Arrays.fill(frame, 0, 640 * 480, (byte) 255);
        shadowOf(controller.getCamera()).invokePreviewCallback(frame);
        controller.takePhoto(filled(20, 20, Color.RED), filled(20, 2, Color.BLUE));
        Bitmap photo = savedPhoto(dir);
        // The saved photo is turned to portrait, 480×640.
        assertEquals(480, photo.getWidth());
        assertEquals(640, photo.getHeight());
        assertColor(Color.RED, photo.getPixel(240, 320));
        assertColor(Color.BLUE, photo.getPixel(240, 10));
        assertColor(Color.WHITE, photo.getPixel(240, 600));

        // Without bitmaps the same frame is saved plain, so none are kept from the previous call.
        controller.takePhoto(null, null);
        photo = savedPhoto(dir);
        assertColor(Color.WHITE, photo.getPixel(240, 320));
        assertColor(Color.WHITE, photo.getPixel(240, 10));
    }

    /**
     * Face rects use the camera's -1000..1000 space. A centred face draws the picker bitmap in the
     * middle of the overlay.
     */
    @Test
    public void facesReachTheOverlayAsPickerBitmapsOrBoxes() {
        FaceOverlayView overlay = (FaceOverlayView) activity.findViewById(R.id.face_overlay);
        controller.onFaceDetection(new Camera.Face[]{face(-200, -200, 200, 200)}, controller.getCamera());
        Bitmap drawn = draw(overlay);
        int item = BitmapFactory.decodeResource(activity.getResources(), R.drawable.item_1).getPixel(32, 32);
        assertColor(item, drawn.getPixel(drawn.getWidth() / 2, drawn.getHeight() / 2));

        FaceOverlayView boxes = new FaceOverlayView(activity);
        boxes.layout(0, 0, 200, 100);
        // On a 200-wide view, x from -900 to -700 maps to 10..30. Only the outline is drawn, so x
        // 20 stays transparent.
        boxes.setFaces(new Camera.Face[]{face(-900, -500, -700, 500)});
        drawn = draw(boxes);
        assertTrue(greenAt(drawn, 10, 50));
        assertFalse(greenAt(drawn, 190, 50));
        assertEquals(0, drawn.getPixel(20, 50));

        // Mirrored, the left edge moves from x 10 to 200 - 10 = 190.
        FaceCameraController.mirrorFront = true;
        drawn = draw(boxes);
        assertTrue(greenAt(drawn, 190, 50));
        assertFalse(greenAt(drawn, 10, 50));
    }

    private static Camera.CameraInfo info(int facing, int orientation) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        info.facing = facing;
        info.orientation = orientation;
        return info;
    }

    private static Camera.Face face(int left, int top, int right, int bottom) {
        Camera.Face face = new Camera.Face();
        face.rect = new Rect(left, top, right, bottom);
        return face;
    }

    private static Bitmap filled(int width, int height, int color) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return bitmap;
    }

    private static Bitmap draw(FaceOverlayView view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * Expects exactly one saved file, then deletes it so the next call again finds one.
     */
    private static Bitmap savedPhoto(File dir) throws Exception {
        File[] files = dir.listFiles();
        assertEquals(1, files.length);
        byte[] jpeg = Files.readAllBytes(files[0].toPath());
        Bitmap photo = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length);
        files[0].delete();
        return photo;
    }

    // a box edge near (x, y): anti-aliasing may spread it over the neighbouring pixel
    private static boolean greenAt(Bitmap bitmap, int x, int y) {
        return Color.green(bitmap.getPixel(x, y)) > 0 || Color.green(bitmap.getPixel(x - 1, y)) > 0;
    }

    private static void assertColor(int expected, int actual) {
        // Compares blue, green and red (shifts 0, 8, 16) to within 40, ignoring alpha, to allow
        // for JPEG and filtering loss.
        for (int shift = 0; shift < 24; shift += 8) {
            assertTrue(Integer.toHexString(actual), Math.abs((expected >> shift & 0xff) - (actual >> shift & 0xff)) < 40);
        }
    }
}
