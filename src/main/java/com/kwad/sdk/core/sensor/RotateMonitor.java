/*
 * Detects when the device has been turned past configured angles and reports it once. start
 * registers a GyroListener through SensorDispatcher. Each event integrates the three angular rates
 * over the time since the last event into per-axis degrees, tracks the largest angle seen and
 * checks the angles against the x, y and z rules in rotateInfo. The first rule that trips clears
 * enabled and passes the peak angles as a string to the callback, and reset or start zeroes the
 * angles and rearms detection. A registration failure goes to the callback's onRotateFailed.
 */
package com.kwad.sdk.core.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import androidx.annotation.Nullable;

import com.secure.strings.codec.StringDecoder;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.SensorDispatcher;

import java.util.Arrays;

import text.codec.runtime.strings.cipher.StringCipher;

public final class RotateMonitor {

    @Nullable
    private GyroListener gyroListener;
    /**
     * Cleared after a report; while it is false, peak tracking and rule checks are skipped, but
     * angles still accumulate.
     */
    private volatile boolean enabled = true;
    /**
     * Zero means there was no previous event, so the next event only records its timestamp.
     */
    private long lastTimestamp = 0L;
    // Converts sensor timestamps (nanoseconds) to seconds
    private double nanoToSecond = 9.999999717180685E-10d;
    /**
     * Holds the largest-magnitude angle per axis, keeping its sign.
     */
    private double[] peakDegrees = new double[]{0.0d, 0.0d, 0.0d};
    private double[] currentDegrees = new double[]{0.0d, 0.0d, 0.0d};
    private AdMatrixInfo.RotateInfo rotateInfo;
    @Nullable
    private RotateCallback listener;

    private final SensorDispatcher.FailCallback mFailCallback = new SensorDispatcher.FailCallback() {
        @Override
        public void onFailed() {
            if (listener != null) {
                listener.onRotateFailed();
            }
        }
    };

    public final class GyroListener implements SensorEventListener {

        @Override
        public final void onAccuracyChanged(Sensor sensor, int i) {
        }

        // Integrates the angular velocity of each axis into degrees
        @Override
        public final void onSensorChanged(SensorEvent sensorEvent) {
            float[] values = sensorEvent.values;
            float f = values[0];
            float f2 = values[1];
            float f3 = values[2];
            // The first event after a reset has no interval to integrate.
            if (lastTimestamp != 0) {
                // Example: events 20,000,000 ns apart give d ≈ 0.02 s, and a rate of 1.5 rad/s
                // then adds about 1.72 degrees.
                double d = (sensorEvent.timestamp - lastTimestamp) * nanoToSecond;
                double[] dArr = currentDegrees;
                dArr[0] = dArr[0] + Math.toDegrees(f * d);
                double[] dArr2 = currentDegrees;
                dArr2[1] = dArr2[1] + Math.toDegrees(f2 * d);
                double[] dArr3 = currentDegrees;
                dArr3[2] = dArr3[2] + Math.toDegrees(d * f3);
                updatePeak();
                checkRotateThreshold();
            }
            lastTimestamp = sensorEvent.timestamp;
        }
    }

    public RotateMonitor(AdMatrixInfo.RotateInfo rotateInfo) {
        this.rotateInfo = rotateInfo;
    }

    // Direction 1 rejects positive rotation, direction 2 rejects negative rotation
    private boolean isRotationExceeded(int axis, double threshold, int direction) {
        // Only a positive threshold counts, and the angle's magnitude must reach it. Example: with
        // threshold 30, an angle of -35 passes; direction 1 then accepts it, direction 2 rejects
        // it, and any other direction accepts either sign.
        if (!(threshold > 0 && Math.abs(currentDegrees[axis]) >= threshold)) {
            return false;
        }
        if (currentDegrees[axis] > 0 && direction == 1) {
            return false;
        }
        return currentDegrees[axis] >= 0 || direction != 2;
    }

    private void resetState() {
        Arrays.fill(peakDegrees, 0.0d);
        Arrays.fill(currentDegrees, 0.0d);
        lastTimestamp = 0L;
    }

    private void updatePeak() {
        if (!enabled) {
            return;
        }
        // Comparing magnitudes keeps a peak of -40 over a later +30.
        if (Math.abs(currentDegrees[0]) > Math.abs(peakDegrees[0])) {
            peakDegrees[0] = currentDegrees[0];
        }
        if (Math.abs(currentDegrees[1]) > Math.abs(peakDegrees[1])) {
            peakDegrees[1] = currentDegrees[1];
        }
        if (Math.abs(currentDegrees[2]) > Math.abs(peakDegrees[2])) {
            peakDegrees[2] = currentDegrees[2];
        }
    }

    private void checkRotateThreshold() {
        if (!enabled) {
            return;
        }
        if (rotateInfo == null) {
            return;
        }
        if (listener == null) {
            return;
        }
        // Axes are checked in x, y, z order, and the check stops at the first match.
        if (isRotationExceeded(0, rotateInfo.x.rotateDegree, rotateInfo.x.direction)
                || isRotationExceeded(1, rotateInfo.y.rotateDegree, rotateInfo.y.direction)
                || isRotationExceeded(2, rotateInfo.z.rotateDegree, rotateInfo.z.direction)) {
            // Cleared before the callback, so only one report is made until reset or start.
            enabled = false;
            listener.onRotate(buildResultString());
        }
    }

    private String buildResultString() {
        // Joins the three peak angles with fixed decoded separators.
        return StringDecoder.decode(new byte[]{}, 19) + peakDegrees[0]
                + StringCipher.decode(new byte[]{}, 156) + peakDegrees[1]
                + StringCipher.decode(new byte[]{}, 144) + peakDegrees[2]
                + StringCipher.decode(new byte[]{}, 148);
    }

    /**
     * Zeroes angles and timestamp and rearms reporting, without changing sensor registration.
     */
    public final synchronized void reset() {
        resetState();
        enabled = true;
    }

    public final void start(Context context) {
        if (context == null) {
            return;
        }
        resetState();
        enabled = true;
        // The listener is reused while registered; stop clears it, so the next start builds a new
        // one.
        if (gyroListener == null) {
            gyroListener = new GyroListener();
        }
        SensorDispatcher.getInstance().register(2, SensorManager.SENSOR_DELAY_UI, gyroListener, mFailCallback);
    }

    public final synchronized void stop(Context context) {
        if (context == null || gyroListener == null) {
            return;
        }
        SensorDispatcher.getInstance().unregister(gyroListener);
        gyroListener = null;
    }

    public final void setRotateInfo(AdMatrixInfo.RotateInfo rotateInfo) {
        this.rotateInfo = rotateInfo;
    }

    /**
     * Does the same as setRotateInfo; the new rules apply from the next sensor event.
     */
    public final void updateRotateInfo(AdMatrixInfo.RotateInfo rotateInfo) {
        this.rotateInfo = rotateInfo;
    }

    public final void setListener(@Nullable RotateCallback rotateCallback) {
        this.listener = rotateCallback;
    }
}
