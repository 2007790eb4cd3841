package com.elmetix.promo;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Turns accelerometer events into a shake force: the acceleration beyond gravity, in whole
 * m/s^2. Forces of 1 and more are reported.
 */
public class ShakeDetector implements SensorEventListener {

    public interface OnShakeListener {
        void onShake(int force);
    }

    private OnShakeListener listener;

    /**
     * The context is not kept; registering with the SensorManager is left to the caller.
     */
    public ShakeDetector(Context context) {
    }

    public void setListener(OnShakeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        // Magnitude minus gravity, made positive, truncated: a reading of (0, 0, 11.5) gives 11.5
        // - 9.81 = 1.69, force 1; free fall, magnitude 0, gives 9.
        int force = (int) Math.abs(Math.sqrt(x * x + y * y + z * z) - SensorManager.GRAVITY_EARTH);
        // Less than 1 m/s^2 off gravity counts as rest; with no listener events are dropped.
        if (force >= 1 && listener != null) {
            listener.onShake(force);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }
}
