package com.elmetix.promo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES11Ext;
import android.opengl.GLSurfaceView;
import android.os.Environment;
import android.util.Log;

import com.lanlavex.flashlight.splinter.camera.facedetect.FaceOverlayView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Runs the camera screen's camera: the preview drawn through the chosen GL filter on the
 * GLSurfaceView, detected faces passed to the FaceOverlayView, and photos from the last preview
 * frame.
 */
public class FaceCameraController implements GLSurfaceView.Renderer, SurfaceTexture.OnFrameAvailableListener,
        Camera.PreviewCallback, Camera.FaceDetectionListener {
    /**
     * Opens the front camera, whose picture is a mirror image, instead of the back one.
     */
    public static boolean mirrorFront;
    // the filter menu's items, in the order of the renderers built in onSurfaceCreated
    private static final int[] FILTER_IDS = {R.id.filter_none, R.id.filter_grayscale, R.id.filter_sepia,
            R.id.filter_blur, R.id.filter_tint_a, R.id.filter_tint_b, R.id.filter_tint_c, R.id.filter_plain,
            R.id.filter_simple, R.id.filter_overlay, R.id.filter_glow};
    private final Activity activity;
    private final Camera.CameraInfo info = new Camera.CameraInfo();
    private GLSurfaceView glView;
    private FaceOverlayView overlay;
    private Camera camera;
    private Camera.Size previewSize;
    private int displayOrientation;
    private byte[] frame;
    private SurfaceTexture surfaceTexture;
    /**
     * The order must match FILTER_IDS, because selectFilter stores the menu index and onDrawFrame
     * uses it here.
     */
    BaseGlRenderer[] renderers;
    /**
     * It is written on the UI thread and read on the GL thread in onDrawFrame.
     */
    volatile int filterIndex;
    private int width;
    private int height;

    public FaceCameraController(Activity activity) {
        this.activity = activity;
    }

    public void setContentLayout() {
        activity.setContentView(R.layout.activity_camera);
        glView = (GLSurfaceView) activity.findViewById(R.id.camera_preview);
        overlay = (FaceOverlayView) activity.findViewById(R.id.face_overlay);
    }

    public void start(ContentSettings settings) {
        overlay.setPicker(new FacePicker(settings.getItems()));
        // The context is GLES 2.0, which the GLES20 programs in the renderers need.
        glView.setEGLContextClientVersion(2);
        glView.setRenderer(this);
        // A frame is drawn only when onFrameAvailable requests one.
        glView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
    }

    /**
     * Opens the camera if none is open, and shows its preview once the GL surface exists.
     */
    public void startPreview() {
        if (camera == null) {
            int id = 0;
            for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
                Camera.getCameraInfo(i, info);
                // The first camera whose facing matches mirrorFront wins. If none matches, id
                // stays 0.
                if ((info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) == mirrorFront) {
                    id = i;
                    break;
                }
            }
            // Info is read again because, when nothing matched, the loop left the last camera's
            // info in it.
            Camera.getCameraInfo(id, info);
            camera = Camera.open(id);
            camera.setErrorCallback(new CameraErrorLogger());
            camera.setPreviewCallback(this);
            camera.setFaceDetectionListener(this);
            previewSize = camera.getParameters().getPreviewSize();
            // resume needs info of the opened camera to set the display orientation.
            resume();
        }
        // Before onSurfaceCreated there is no texture. That callback calls startPreview again,
        // which binds it then.
        if (surfaceTexture != null) {
            try {
                camera.setPreviewTexture(surfaceTexture);
            } catch (IOException e) {
                Log.e("FaceCameraController", "No preview texture", e);
            }
            camera.startPreview();
            // Face detection starts only when the camera reports it can detect at least one face.
            if (camera.getParameters().getMaxNumDetectedFaces() > 0) {
                camera.startFaceDetection();
            }
        }
    }

    public void resumePreview() {
        glView.onResume();
        startPreview();
    }

    /**
     * Releases the camera and the GL surface, as the activity pauses.
     */
    public void stopPreview() {
        release();
        glView.onPause();
        // A recreated GL surface gets a new SurfaceTexture in onSurfaceCreated; clearing this one
        // keeps startPreview from binding the stale one.
        surfaceTexture = null;
    }

    /**
     * Reopens the camera on the same surface, so a changed mirrorFront takes effect.
     */
    public void pause() {
        release();
        startPreview();
    }

    /**
     * Turns the preview and the face overlay to the display's current rotation.
     */
    public void resume() {
        if (camera == null) {
            return;
        }
        // getRotation is 0..3, so degrees is 0, 90, 180 or 270.
        int degrees = activity.getWindowManager().getDefaultDisplay().getRotation() * 90;
        // For a front camera with orientation 270 and degrees 90, this gives (360 - 0) % 360 = 0.
        // For a back camera with orientation 90 and degrees 0, it gives 90.
        displayOrientation = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT
                ? (360 - (info.orientation + degrees) % 360) % 360 : (info.orientation - degrees + 360) % 360;
        camera.setDisplayOrientation(displayOrientation);
        overlay.setDisplayOrientation(displayOrientation);
    }

    public void release() {
        if (camera != null) {
            // The callback is cleared first, so no preview frame is delivered for a camera being
            // released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public Camera getCamera() {
        return camera;
    }

    /**
     * Chooses the filter of the in_camera menu item; other ids leave the filter as it is.
     */
    public void selectFilter(int itemId) {
        for (int i = 0; i < FILTER_IDS.length; i++) {
            if (FILTER_IDS[i] == itemId) {
                // i is the renderer index, as renderers is built in FILTER_IDS order.
                setFilterIndex(i);
            }
        }
    }

    public void setFilterIndex(int index) {
        filterIndex = index;
    }

    /**
     * Saves the last preview frame, turned as shown, with background drawn over its top and
     * overlay over its middle, both at the photo's width, as a JPEG in the app's pictures folder.
     */
    public void takePhoto(Bitmap overlay, Bitmap background) {
        // There is no frame until the first preview callback after the camera opens.
        if (frame == null) {
            return;
        }
        int w = previewSize.width;
        int h = previewSize.height;
        // NV21: a full-size Y plane, then V and U for each 2x2 block
        int[] argb = new int[w * h];
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                // Each chroma row of w bytes serves two luma rows, and x & ~1 lands on the V of
                // the pair. For w=640, h=480, x=5, y=3: 307200 + 640 + 4 = 307844.
                int uv = w * h + y / 2 * w + (x & ~1);
                float l = frame[y * w + x] & 0xff;
                float v = (frame[uv] & 0xff) - 128;
                float u = (frame[uv + 1] & 0xff) - 128;
                // These are the BT.601 YUV-to-RGB factors; channel clamps each result to 0..255.
                argb[y * w + x] = Color.rgb(channel(l + 1.402f * v), channel(l - 0.344f * u - 0.714f * v), channel(l + 1.772f * u));
            }
        }
        // The front camera turns the opposite way. displayOrientation 0 gives 360, which is not
        // turned and rotates by a full turn, leaving the picture as it was.
        int rotation = info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT ? 360 - displayOrientation : displayOrientation;
        boolean turned = rotation % 180 != 0;
        // A quarter turn swaps the sides, so a 640x480 frame gives a 480x640 photo.
        Bitmap photo = Bitmap.createBitmap(turned ? h : w, turned ? w : h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(photo);
        Matrix matrix = new Matrix();
        matrix.postRotate(rotation, w / 2f, h / 2f);
        // After rotating about the frame's centre, the centre moves to the photo's centre: -80, 80
        // for that example.
        matrix.postTranslate((photo.getWidth() - w) / 2f, (photo.getHeight() - h) / 2f);
        canvas.drawBitmap(Bitmap.createBitmap(argb, w, h, Bitmap.Config.ARGB_8888), matrix, null);
        // Both images are drawn after the frame, so they lie over the camera picture.
        drawAcross(canvas, background, 0);
        drawAcross(canvas, overlay, 0.5f);
        File file = new File(activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "photo_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Log.e("FaceCameraController", "Photo not saved", e);
        }
    }

    private static int channel(float value) {
        return (int) Math.max(0, Math.min(255, value));
    }

    // draws bitmap at the canvas's width, place 0 at the top, 0.5 in the middle
    private static void drawAcross(Canvas canvas, Bitmap bitmap, float place) {
        if (bitmap == null) {
            return;
        }
        // The height keeps the bitmap's aspect ratio: a 100x50 bitmap on a 480-wide canvas is 240
        // high.
        float height = canvas.getWidth() * bitmap.getHeight() / (float) bitmap.getWidth();
        // On a 640-high canvas that gives top 200 with place 0.5, which is the middle.
        float top = (canvas.getHeight() - height) * place;
        canvas.drawBitmap(bitmap, null, new RectF(0, top, canvas.getWidth(), top + height), null);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Only the latest frame is kept; takePhoto reads whatever array is here at that moment.
        frame = data;
    }

    @Override
    public void onFaceDetection(Camera.Face[] faces, Camera camera) {
        // Face coordinates are in the camera's -1000..1000 space; the overlay maps them using the
        // display orientation.
        overlay.setFaces(faces);
    }

    @Override
    public void onFrameAvailable(SurfaceTexture texture) {
        glView.requestRender();
    }

    @Override
    public void onSurfaceCreated(GL10 gl, EGLConfig config) {
        // This runs whenever a GL surface is created, so the camera texture and all renderers are
        // built again on the GL thread.
        BaseGlRenderer.cameraTexture = ShaderLoader.newTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES);
        surfaceTexture = new SurfaceTexture(BaseGlRenderer.cameraTexture);
        surfaceTexture.setOnFrameAvailableListener(this);
        renderers = new BaseGlRenderer[]{new PassthroughRenderer(activity), new FilterEffectA(activity),
                new FilterEffectB(activity), new BlurRenderer(activity), new QuadDrawerA(activity),
                new QuadDrawerB(activity), new QuadDrawerC(activity), new QuadRenderer2(activity),
                new SingleTextureQuadRenderer(activity), new DualTextureQuadRenderer(activity),
                new ImageQuadRendererA(activity)};
        // startPreview runs on the UI thread, like every other camera call in this class, not on
        // the GL thread.
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // a camera released meanwhile stays closed until the activity resumes
                if (camera != null) {
                    startPreview();
                }
            }
        });
    }

    @Override
    public void onSurfaceChanged(GL10 gl, int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public void onDrawFrame(GL10 gl) {
        float[] m = BaseGlRenderer.texMatrix;
        // updateTexImage latches the newest camera frame, and the matrix must be read after it to
        // match that frame.
        surfaceTexture.updateTexImage();
        surfaceTexture.getTransformMatrix(m);
        // turns the camera picture as the system preview would show it: mirrored for the front
        // camera, then rotated clockwise by displayOrientation
        android.opengl.Matrix.translateM(m, 0, 0.5f, 0.5f, 0);
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            android.opengl.Matrix.scaleM(m, 0, -1, 1, 1);
        }
        android.opengl.Matrix.rotateM(m, 0, displayOrientation, 0, 0, 1);
        android.opengl.Matrix.translateM(m, 0, -0.5f, -0.5f, 0);
        renderers[filterIndex].drawFrame(BaseGlRenderer.cameraTexture, width, height);
    }
}
