package com.kwad.sdk.core.sensor;

/**
 * Told how the device was turned (the angles as text), or that its gyroscope cannot be read.
 */
public interface RotateCallback {
    void onRotate(String angles);

    void onRotateFailed();
}
