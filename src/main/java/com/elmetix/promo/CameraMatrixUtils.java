package com.elmetix.promo;

import android.graphics.Matrix;

/**
 * Maps camera face coordinates, -1000..1000 on both axes, to the coordinates of a view showing the
 * preview.
 */
public class CameraMatrixUtils {

    public static void prepareMatrix(Matrix matrix, boolean mirror, int displayOrientation, int viewWidth, int viewHeight) {
        // The mirror comes first, so it flips the camera's x axis before the rotation.
        matrix.setScale(mirror ? -1 : 1, 1);
        matrix.postRotate(displayOrientation);
        // 2000 units span the view. For example, with viewWidth 1080, x 1000 becomes 540, then
        // 1080 after the translate.
        matrix.postScale(viewWidth / 2000f, viewHeight / 2000f);
        matrix.postTranslate(viewWidth / 2f, viewHeight / 2f);
    }
}
