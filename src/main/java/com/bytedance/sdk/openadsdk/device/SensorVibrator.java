/*
 * Registers and unregisters sensor listeners on one lazily created SensorManager, and vibrates the
 * device. Every register method follows the same gate: a null listener or context returns at once,
 * then the static config set by setConfig must report sensors enabled and not suppressed before
 * the listener is attached. Errors from the sensor service are caught and logged instead of
 * thrown. Unregistering ignores config, so a listener can still be removed after config changes.
 */
package com.bytedance.sdk.openadsdk.device;

import com.bytedance.sdk.component.utils.Logger2;

import android.content.Context;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Vibrator;

import app.text.crypto.strings.runtime.StringDecoder;
import com.protect.text.codec.StringCipher;

public class SensorVibrator {
    /**
     * Static buffers shared by all callers; rotationMatrix holds 9 values for a 3x3 matrix.
     */
    public static final float[] gravityValues = new float[3];
    public static final float[] magneticValues = new float[3];
    public static final float[] rotationMatrix = new float[9];
    public static final float[] orientationValues = new float[3];
    private static SensorManager sensorManager;
    /**
     * Read on every register call; null keeps sensors off.
     */
    public static BaseNetworkState config;

    // Only the sampling delays 0-3 are passed through; anything else falls back to 2.
    private static int toSensorDelay(int sampling) {
        // Values 0-3 match SensorManager's SENSOR_DELAY_FASTEST, GAME, UI and NORMAL, so a
        // sampling of 7 or -1 becomes 2, SENSOR_DELAY_UI.
        switch (sampling) {
            case 0:
            case 1:
            case 2:
            case 3:
                return sampling;
            default:
                return 2;
        }
    }

    private static SensorManager getSensorManager(Context context) {
        // The lock is taken only while the manager is still null, and the first Context given
        // decides the service used by all later calls.
        if (sensorManager == null) {
            synchronized (SensorVibrator.class) {
                if (sensorManager == null) {
                    sensorManager = (SensorManager) context.getSystemService(StringDecoder.decode(new byte[]{}, 150));
                }
            }
        }
        return sensorManager;
    }

    // Sensors stay off unless a config is set and enables them.
    private static boolean sensorsDisabled() {
        BaseNetworkState baseNetworkState = config;
        return baseNetworkState == null || !baseNetworkState.isSensorEnabled();
    }

    public static void registerAccelerometer(Context context, final SensorEventListener listener, int sampling) {
        if (listener == null || context == null) {
            return;
        }
        try {
            if (sensorsDisabled()) {
                return;
            }
            // Suppression is checked after enablement, so an enabled but suppressed config
            // registers nothing and logs nothing.
            if (config == null || !config.isSensorSuppressed()) {
                SensorManager manager = getSensorManager(context);
                // Sensor type 1 is Sensor.TYPE_ACCELEROMETER.
                manager.registerListener(listener, manager.getDefaultSensor(1), toSensorDelay(sampling));
            }
        } catch (Throwable throwable) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 3), StringCipher.decrypt(new byte[]{}, 99), throwable);
        }
    }

    public static void unregisterListener2(Context context, SensorEventListener listener) {
        if (listener == null || context == null) {
            return;
        }
        try {
            // Removes the listener from every sensor it was registered for, including both sensors
            // of registerAccelerometerAndMagnetic.
            getSensorManager(context).unregisterListener(listener);
        } catch (Throwable throwable) {
            Logger2.error(StringCipher.decrypt(new byte[]{}, 35), StringCipher.decrypt(new byte[]{}, 24), throwable);
        }
    }

    public static void registerLinearAcceleration(Context context, SensorEventListener listener, int sampling) {
        if (listener == null || context == null) {
            return;
        }
        try {
            if (sensorsDisabled()) {
                return;
            }
            if (config == null || !config.isSensorSuppressed()) {
                SensorManager manager = getSensorManager(context);
                // Type 10 is Sensor.TYPE_LINEAR_ACCELERATION.
                manager.registerListener(listener, manager.getDefaultSensor(10), toSensorDelay(sampling));
            }
        } catch (Throwable throwable) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 227), StringDecoder.decode(new byte[]{}, 39), throwable);
        }
    }

    public static void registerAccelerometerAndMagnetic(Context context, SensorEventListener listener, int sampling) {
        if (listener == null || context == null) {
            return;
        }
        try {
            if (sensorsDisabled()) {
                return;
            }
            if (config == null || !config.isSensorSuppressed()) {
                SensorManager manager = getSensorManager(context);
                // Types 1 and 2 are accelerometer and magnetic field; the same listener gets both
                // streams and must tell them apart by each event's sensor.
                manager.registerListener(listener, manager.getDefaultSensor(1), toSensorDelay(sampling));
                manager.registerListener(listener, manager.getDefaultSensor(2), toSensorDelay(sampling));
            }
        } catch (Throwable throwable) {
            Logger2.error(StringDecoder.decode(new byte[]{}, 142), StringDecoder.decode(new byte[]{}, 224), throwable);
        }
    }

    public static void registerGyroscope(Context context, SensorEventListener listener, int sampling) {
        if (listener == null || context == null) {
            return;
        }
        try {
            if (sensorsDisabled()) {
                return;
            }
            if (config == null || !config.isSensorSuppressed()) {
                SensorManager manager = getSensorManager(context);
                // Type 4 is Sensor.TYPE_GYROSCOPE.
                manager.registerListener(listener, manager.getDefaultSensor(4), toSensorDelay(sampling));
            }
        } catch (Throwable throwable) {
            Logger2.error(StringCipher.decrypt(new byte[]{}, 198), StringCipher.decrypt(new byte[]{}, 237), throwable);
        }
    }

    public static void vibrate2(Context context, long mills) {
        if (context == null) {
            return;
        }
        // Unlike the sensor methods, this is not gated by config and has no catch, so a failure
        // from the service reaches the caller.
        Vibrator vibrator = (Vibrator) context.getSystemService(StringCipher.decrypt(new byte[]{}, 131));
        vibrator.vibrate(mills);
    }

    public static void setConfig(BaseNetworkState newConfig) {
        // Takes effect on the next register call; listeners already attached stay registered.
        config = newConfig;
    }
}
