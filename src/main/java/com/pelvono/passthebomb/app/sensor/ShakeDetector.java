/*
 * Turns accelerometer readings into shake events. It takes at most one sample per 100 ms and
 * measures how fast the sum of the three axes changed since the last sample. It calls onShake when
 * that rate exceeds the threshold, and only then stores the sample as the new last values.
 */
package com.pelvono.passthebomb.app.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

public class ShakeDetector implements SensorEventListener {

    private long lastUpdateTime;

    private float lastX, lastY, lastZ;

    private float currentX, currentY, currentZ;

    // minimum shake force that notifies the listener
    private int shakeThreshold = 800;

    private ShakeListener listener;

    private float shakeForce;

    public ShakeDetector(ShakeListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        if (sensorEvent.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
            long currentTime = System.currentTimeMillis();
            long diffTime = currentTime - lastUpdateTime;
            if (diffTime > 100) {
                lastUpdateTime = currentTime;

                currentX = sensorEvent.values[0];
                currentY = sensorEvent.values[1];
                currentZ = sensorEvent.values[2];

                // A sum that changes by 10 over 110 ms gives 10 / 110 * 10000 ≈ 909, which is
                // above 800. Opposite changes on two axes cancel out. The first sample divides by
                // the whole clock value, so it yields almost nothing.
                shakeForce = Math.abs(currentX + currentY + currentZ - lastX - lastY - lastZ) / diffTime * 10000;
                if (shakeForce > shakeThreshold) {
                    listener.onShake();
                }

                lastX = sensorEvent.values[0];
                lastY = sensorEvent.values[1];
                lastZ = sensorEvent.values[2];
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }
}
