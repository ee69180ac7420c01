/*
 * One shared instance registers and unregisters listeners with the system sensor service. That
 * service is looked up again through the SDK context on each call, so nothing is held between
 * calls.
 */
package com.kwad.sdk.utils;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.kwad.sdk.service.ServiceProvider;

/**
 * Registers the SDK's sensor listeners, telling the caller when the device has no such sensor.
 */
public final class SensorDispatcher {
    private static final SensorDispatcher INSTANCE = new SensorDispatcher();

    public interface FailCallback {
        void onFailed();
    }

    private SensorDispatcher() {
    }

    public static SensorDispatcher getInstance() {
        return INSTANCE;
    }

    private static SensorManager manager() {
        Context context = ServiceProvider.getContext();
        return context == null ? null : (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * failCallback runs at once on the caller's thread when there is no context, the device has no
     * default sensor of that type, or registerListener returns false. Success is not reported;
     * delay is passed on as the sampling rate.
     */
    public void register(int sensorType, int delay, SensorEventListener listener, FailCallback failCallback) {
        SensorManager manager = manager();
        Sensor sensor = manager == null ? null : manager.getDefaultSensor(sensorType);
        if (sensor == null || !manager.registerListener(listener, sensor, delay)) {
            if (failCallback != null) {
                failCallback.onFailed();
            }
        }
    }

    /**
     * Removes the listener from every sensor it was registered for; it is a no-op before the
     * context exists or with a null listener.
     */
    public void unregister(SensorEventListener listener) {
        SensorManager manager = manager();
        if (manager != null && listener != null) {
            manager.unregisterListener(listener);
        }
    }
}
