package com.kwad.sdk.core.sensor;

/**
 * Told when the device is shaken hard enough, or that its accelerometer cannot be read.
 */
public interface SensorCallback {
    void onShake(double acceleration);

    /** The accelerometer cannot be read: a listener with nothing to undo need not say so. */
    default void onSensorFailed() {
    }
}
