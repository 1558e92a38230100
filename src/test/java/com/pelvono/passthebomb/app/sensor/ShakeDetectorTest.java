/*
 * Feeds x-axis readings to ShakeDetector, pausing before each one, and counts how often its
 * callback runs. The expected counts check the spacing, strength and sensor-type rules.
 */
package com.pelvono.passthebomb.app.sensor;

import static org.junit.Assert.assertEquals;

import android.hardware.Sensor;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

@RunWith(RobolectricTestRunner.class)
public class ShakeDetectorTest {
    /**
     * Incremented by the detector's callback; each test starts it at 0 on a fresh instance.
     */
    int shakes = 0;
    final ShakeDetector detector = new ShakeDetector(() -> shakes++);

    void move(int sensorType, float x, long waitMillis) throws InterruptedException {
        // The pause is real time, so this test takes about half a second.
        Thread.sleep(waitMillis);
        detector.onSensorChanged(SensorEventBuilder.newBuilder(ShadowSensor.newInstance(sensorType),
                new float[]{x, 0f, 0f}).build());
    }

    @Test
    public void onlyStrongSpacedAccelerometerChangesAreShakes() throws InterruptedException {
        move(Sensor.TYPE_ACCELEROMETER, 0f, 0);
        move(Sensor.TYPE_ACCELEROMETER, 30f, 120);
        assertEquals(1, shakes);
        // too close to the last one
        move(Sensor.TYPE_ACCELEROMETER, -30f, 10);
        // too weak
        move(Sensor.TYPE_ACCELEROMETER, 30.5f, 120);
        // not the accelerometer
        move(Sensor.TYPE_GYROSCOPE, -30f, 120);
        assertEquals(1, shakes);
        // This reading differs by 60 from the 30 of the last counted shake and comes after a 120
        // ms pause, so it is expected to count.
        move(Sensor.TYPE_ACCELEROMETER, -30f, 120);
        assertEquals(2, shakes);
    }
}
