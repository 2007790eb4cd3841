/*
 * Draws camera face detections over the preview, either as half-transparent green outlines or,
 * once a picker with images is set, as picker images scaled over each face. setFaces stores the
 * latest faces and redraws, and onDraw maps each face rect from camera space to view space with
 * CameraMatrixUtils and the set orientations. Static fields carry the picker, the next image index
 * and the last frame's face count across frames and across every instance, so image choice keeps
 * cycling as faces come and go.
 */
package com.lanlavex.flashlight.splinter.camera.facedetect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.View;

import com.elmetix.promo.CameraMatrixUtils;
import com.elmetix.promo.FacePicker;
import com.elmetix.promo.FaceCameraController;
import com.lanlavex.flashlight.splinter.R;

import java.util.HashMap;

public class FaceOverlayView extends View {
    private static HashMap<Integer, Bitmap> bitmapCache = new HashMap<>();
    /**
     * Index of the picker image for the next face, shared by all instances; the wraps in onDraw
     * bring it back into 0..getCount()-1.
     */
    private static int currentIndex = 0;
    /**
     * Position of the face being drawn within the current frame; reset to 0 after the frame's last
     * face.
     */
    private static int faceIndex = 0;
    private static FacePicker picker;
    private Paint boxPaint;
    private Context context;
    private int displayOrientation;
    private Camera.Face[] faces;
    private RectF faceRect;
    private Matrix matrix;
    private Bitmap overlayBitmap;
    private int orientation;
    private Paint textPaint;
    private boolean useBitmaps = false;
    /**
     * Face count and flag from the last frame that had faces, read when faces disappear to move
     * currentIndex past the images just shown.
     */
    private static int lastFaceCount = 0;
    private static boolean hadFaces = false;

    public FaceOverlayView(Context context) {
        super(context);
        this.context = context;
        initPaints();
    }

    public FaceOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initPaints();
    }

    public FaceOverlayView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
        initPaints();
    }

    private void initPaints() {
        this.boxPaint = new Paint();
        this.boxPaint.setAntiAlias(true);
        this.boxPaint.setDither(true);
        // setAlpha(128) makes the box about half transparent.
        this.boxPaint.setColor(Color.GREEN);
        this.boxPaint.setAlpha(128);
        this.boxPaint.setStyle(Paint.Style.STROKE);
        this.textPaint = new Paint();
        this.textPaint.setAntiAlias(true);
        this.textPaint.setDither(true);
        this.textPaint.setTextSize(20.0f);
        this.textPaint.setColor(Color.GREEN);
        this.textPaint.setStyle(Paint.Style.FILL);
        this.matrix = new Matrix();
        this.faceRect = new RectF();
    }

    /**
     * Because picker is static, only the first picker ever passed is kept, but bitmap mode is
     * switched on per view from the count of the picker passed here, even when it is not the one
     * kept.
     */
    public void setPicker(FacePicker facePicker) {
        if (picker == null) {
            picker = facePicker;
        }
        if (facePicker.getCount() > 0) {
            this.useBitmaps = true;
        }
    }

    public void setFaces(Camera.Face[] faces) {
        this.faces = faces;
        invalidate();
    }

    /**
     * Unlike the other setters this does not invalidate, so a new orientation shows on the next
     * redraw, such as the one setFaces triggers.
     */
    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    public void setDisplayOrientation(int displayOrientation) {
        this.displayOrientation = displayOrientation;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (this.faces == null || this.faces.length <= 0) {
            if (this.useBitmaps) {
                if (this.overlayBitmap != null) {
                    this.overlayBitmap.recycle();
                }
                // Skips the images used in the last frame with faces, so faces that reappear get
                // new ones. Example: with 5 images, currentIndex 1 and two faces last frame, the
                // index becomes 3; from 4 it would reach 6 and wrap to 0 below.
                if (hadFaces) {
                    currentIndex += lastFaceCount;
                    hadFaces = false;
                }
                if (currentIndex > picker.getCount() - 1) {
                    currentIndex = 0;
                }
                if (currentIndex < 0) {
                    currentIndex *= -1;
                    return;
                }
                return;
            }
            return;
        }
        lastFaceCount = this.faces.length;
        hadFaces = true;
        // The canvas turns by -orientation while the matrix adds +orientation, so for right-angle
        // orientations a face lands where the unrotated mapping puts it, but images are drawn in
        // the turned frame.
        canvas.save();
        canvas.rotate(-this.orientation);
        if (this.useBitmaps) {
            for (Camera.Face face : this.faces) {
                this.matrix.reset();
                this.faceRect.setEmpty();
                // In bitmap mode the matrix is rebuilt for each face and never mirrored; mirroring
                // is done below by flipping the draw position.
                CameraMatrixUtils.prepareMatrix(this.matrix, false, this.displayOrientation, getWidth(), getHeight());
                this.faceRect.set(face.rect);
                this.matrix.postRotate(this.orientation);
                // The pre-translate and pre-scale send a camera point p to zoom*p -
                // (zoom-1)*center before mapping, which leaves the rect's center fixed. Example: a
                // resource value of 150 gives 1.5, so a rect spanning 400..600 in x becomes
                // 350..650.
                float zoomLevel = this.context.getResources().getInteger(R.integer.setting_splinter_bitmap_zoom) / 100.0f;
                float dx = -this.faceRect.centerX();
                float dy = -this.faceRect.centerY();
                this.matrix.preTranslate((zoomLevel - 1.0f) * dx, (zoomLevel - 1.0f) * dy);
                this.matrix.preScale(zoomLevel, zoomLevel);
                this.matrix.mapRect(this.faceRect);
                // An empty or inverted mapped rectangle ends drawing for the whole frame, not just
                // this face; the canvas is restored first.
                if (this.faceRect.width() <= 0.0f || this.faceRect.height() <= 0.0f) {
                    canvas.restore();
                    return;
                }
                if (FaceCameraController.mirrorFront) {
                    if (this.orientation != 0) {
                        // With front mirroring and a nonzero orientation, x is flipped: width
                        // 1080, left 100 and rect width 300 give destX 680.
                        float destX = (getWidth() - this.faceRect.left) - this.faceRect.width();
                        this.overlayBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.context.getResources(), picker.getResourceId(currentIndex)), (int) this.faceRect.width(), (int) this.faceRect.height(), false);
                        // Within a frame the shared index advances and wraps to 0. On the frame's
                        // last face it rewinds by faces.length - 1 and adds getCount() until
                        // non-negative, so the next frame starts at the same image and each face
                        // keeps its image. Example: with 5 images and a start of 3, three faces
                        // use 3, 4 and 0, then 0 - 2 = -2 becomes 3.
                        if (faceIndex >= this.faces.length - 1) {
                            faceIndex = 0;
                            currentIndex -= this.faces.length - 1;
                            while (currentIndex < 0) {
                                currentIndex += picker.getCount();
                            }
                            if (currentIndex > picker.getCount() - 1) {
                                currentIndex = 0;
                            }
                        } else {
                            faceIndex++;
                            if (currentIndex < picker.getCount() - 1) {
                                currentIndex++;
                            } else {
                                currentIndex = 0;
                            }
                        }
                        canvas.drawBitmap(this.overlayBitmap, destX, this.faceRect.top, null);
                    } else {
                        // With orientation 0 the mirror flips y instead: height 1920, top 200 and
                        // rect height 400 give destY 1320.
                        float destY = (getHeight() - this.faceRect.top) - this.faceRect.height();
                        this.overlayBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.context.getResources(), picker.getResourceId(currentIndex)), (int) this.faceRect.width(), (int) this.faceRect.height(), false);
                        if (faceIndex >= this.faces.length - 1) {
                            faceIndex = 0;
                            currentIndex -= this.faces.length - 1;
                            while (currentIndex < 0) {
                                currentIndex += picker.getCount();
                            }
                            if (currentIndex > picker.getCount() - 1) {
                                currentIndex = 0;
                            }
                        } else {
                            faceIndex++;
                            if (currentIndex < picker.getCount() - 1) {
                                currentIndex++;
                            } else {
                                currentIndex = 0;
                            }
                        }
                        canvas.drawBitmap(this.overlayBitmap, this.faceRect.left, destY, null);
                    }
                } else {
                    // Unmirrored images are drawn at the mapped rect, and the index steps as in
                    // the mirrored branches.
                    this.overlayBitmap = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(this.context.getResources(), picker.getResourceId(currentIndex)), (int) this.faceRect.width(), (int) this.faceRect.height(), false);
                    if (faceIndex >= this.faces.length - 1) {
                        faceIndex = 0;
                        currentIndex -= this.faces.length - 1;
                        while (currentIndex < 0) {
                            currentIndex += picker.getCount();
                        }
                        if (currentIndex > picker.getCount() - 1) {
                            currentIndex = 0;
                        }
                    } else {
                        faceIndex++;
                        if (currentIndex < picker.getCount() - 1) {
                            currentIndex++;
                        } else {
                            currentIndex = 0;
                        }
                    }
                    canvas.drawBitmap(this.overlayBitmap, this.faceRect.left, this.faceRect.top, null);
                }
            }
        } else {
            // Outline mode maps every face with one matrix, mirrored for the front camera.
            CameraMatrixUtils.prepareMatrix(this.matrix, FaceCameraController.mirrorFront, this.displayOrientation, getWidth(), getHeight());
            this.matrix.postRotate(this.orientation);
            for (Camera.Face face : this.faces) {
                // face.rect is copied into the float rect for each face because mapRect overwrites
                // the rect in place.
                this.faceRect.set(face.rect);
                this.matrix.mapRect(this.faceRect);
                canvas.drawRect(this.faceRect, this.boxPaint);
            }
        }
        canvas.restore();
    }
}
