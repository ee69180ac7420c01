package com.bytedance.sdk.openadsdk.api.device.location;

public class LocationController {
    private Coordinates coordinates;

    public void canUseLocation() {
    }

    public Coordinates getCoordinates() {
        return coordinates;
    }
}
