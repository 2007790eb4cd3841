/*
 * Camera error callback that only logs the numeric error code and takes no recovery step.
 */
package com.elmetix.promo;

import android.hardware.Camera;
import android.util.Log;

public class CameraErrorLogger implements Camera.ErrorCallback {

    @Override
    public void onError(int error, Camera camera) {
        Log.e("CameraErrorCallback", "Encountered an unexpected camera error: " + error);
    }

}
