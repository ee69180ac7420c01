/*
 * A latitude and longitude in floats with a millisecond time, constructible from boxed floats,
 * primitive floats or no arguments.
 */
package com.bytedance.sdk.openadsdk.core.device2;

public class CachedLocation {
    public float latitude;
    public float longitude;
    public long timeMillis;

    public CachedLocation(Float p0, Float p1, long p2) {
    }

    public CachedLocation(float p0, float p1, long p2) {
    }

    public CachedLocation() {
    }
}
