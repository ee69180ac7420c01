/*
 * Detects a shake from accelerometer readings and reports it once until rearmed. start registers a
 * ShakeSensorListener through SensorDispatcher. Each event is smoothed by a low-pass filter,
 * reduced to its vector magnitude and compared with threshold; a reading whose magnitude sits
 * within tolerance of gravity is measured by its distance from gravity instead. The first reading
 * that reaches the threshold clears enabled and passes the measured value to the callback, and
 * reset or start rearms it. A registration failure goes to the callback's onSensorFailed.
 */
package com.kwad.sdk.core.sensor;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import androidx.annotation.Nullable;

import com.secure.strings.codec.StringDecoder;
import com.kwad.sdk.components.ComponentRegistry;
import com.kwad.sdk.components.DevelopMangerComponents;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.utils.SensorDispatcher;

import java.util.Random;

import text.codec.runtime.strings.cipher.StringCipher;

public final class ShakeDetector {

    /**
     * Reference gravity in m/s², used with tolerance to treat readings near it as the device at
     * rest.
     */
    private static float gravity = 9.81f;
    private static double tolerance = 0.01d;
    private float threshold;
    @Nullable
    private ShakeSensorListener sensorListener;
    @Nullable
    private SensorCallback listener;
    private volatile boolean enabled = true;

    public final class ShakeSensorListener implements SensorEventListener {
        private final float[] gravityVector;
        /**
         * Holds the previous filter output; all zeros means no sample has been seen yet.
         */
        private final float[] filteredValues;
        private boolean debugMode;
        private Random random;

        @Override
        public final void onAccuracyChanged(Sensor sensor, int i) {
        }

        public ShakeSensorListener() {
            this.gravityVector = new float[]{0.0f, 0.0f, 9.8f};
            this.debugMode = false;
            this.filteredValues = new float[]{0.0f, 0.0f, 0.0f};
            if (ComponentRegistry.get(DevelopMangerComponents.class) != null) {
                this.debugMode = false;
            }
        }

        /**
         * Each call has a 1-in-100 chance of also feeding gravityVector through the normal path.
         */
        private void sampleRandomly() {
            if (this.random == null) {
                this.random = new Random();
            }
            if (random.nextInt(100) == 1) {
                processAcceleration(gravityVector);
            }
        }

        private void processAcceleration(float[] values) {
            double d;
            // Filters in place, so the magnitude and the gravity test below use the smoothed
            // values, and the caller's array is overwritten.
            lowPassFilter(values);
            float f = values[0];
            float f2 = values[1];
            float f3 = values[2];
            // Example: filtered (3, 4, 0) has magnitude 5, is far from gravity and so counts as 5,
            // which meets the default threshold.
            double abs = Math.abs(Math.sqrt((f * f) + (f2 * f2) + (f3 * f3)));
            // When the magnitude is close to gravity, only the deviation from it counts
            if (!isNearGravity(values)) {
                d = abs;
            } else {
                d = Math.abs(abs - getGravity());
            }
            // enabled is cleared before the callback, so only one shake is reported until reset or
            // start.
            if (enabled && d >= threshold && listener != null) {
                enabled = false;
                listener.onShake(d);
            }
        }

        private boolean isNearGravity(float[] fArr) {
            // Example: a magnitude of 9.815 is within 0.01 of 9.81 and counts as near gravity,
            // while 9.83 does not.
            return Math.abs(Math.abs(Math.sqrt((fArr[0] * fArr[0]) + (fArr[1] * fArr[1]) + (fArr[2] * fArr[2]))) - getGravity()) <= getTolerance();
        }

        private void lowPassFilter(float[] fArr) {
            float f = 1.0f;
            float[] fArr2 = this.filteredValues;
            float f2 = 0.6f;
            // With no earlier output the weight becomes 1, so the first sample passes through
            // unchanged.
            if (fArr2[0] == 0.0f && fArr2[1] == 0.0f && fArr2[2] == 0.0f) {
                f2 = 1.0f;
            }
            // Example: a previous x of 2 and a new x of 7 give 7*0.6 + 2*0.4 = 5.
            fArr[0] = (fArr[0] * f2) + (fArr2[0] * (1.0f - f2));
            fArr[1] = (fArr[1] * f2) + (fArr2[1] * (1.0f - f2));
            fArr[2] = (f2 * fArr[2]) + (f * (1.0f - f2) * fArr2[2]);
            // Stores the smoothed values as the previous output for the next call.
            System.arraycopy(fArr, 0, fArr2, 0, 3);
        }

        @Override
        public final void onSensorChanged(SensorEvent sensorEvent) {
            processAcceleration(sensorEvent.values);
            if (debugMode) {
                sampleRandomly();
            }
        }
    }

    /**
     * A threshold of zero or less falls back to 5.
     */
    public ShakeDetector(float f) {
        if (f <= 0.0f) {
            this.threshold = 5.0f;
        } else {
            this.threshold = f;
        }
    }

    public final void setListener(@Nullable SensorCallback listener) {
        this.listener = listener;
    }

    private static float getGravity() {
        return gravity;
    }

    private static double getTolerance() {
        return tolerance;
    }

    private final SensorDispatcher.FailCallback mFailCallback = new SensorDispatcher.FailCallback() {
        @Override
        public void onFailed() {
            if (listener != null) {
                listener.onSensorFailed();
            }
        }
    };



    public final synchronized void reset() {
        this.enabled = true;
    }

    public final void start(Context context) {
        if (context == null) {
            // Without a context, only a debug message is logged and nothing is registered.
            LogManager.debug(StringDecoder.decode(new byte[]{}, 14), StringCipher.decode(new byte[]{}, 155));
        } else {
            // Rearmed before registering, so the first qualifying event can report.
            this.enabled = true;
            if (this.sensorListener == null) {
                this.sensorListener = new ShakeSensorListener();
            }
            SensorDispatcher.getInstance().register(Sensor.TYPE_ACCELEROMETER, SensorManager.SENSOR_DELAY_UI, this.sensorListener, this.mFailCallback);
        }
    }

    public final synchronized void stop(Context context) {
        if (context != null && this.sensorListener != null) {
            SensorDispatcher.getInstance().unregister(this.sensorListener);
            this.sensorListener = null;
        }
    }

    /**
     * Takes the value as it is; unlike the constructor, it does not replace values of zero or
     * less.
     */
    public final void setThreshold(float f) {
        this.threshold = f;
    }
}
