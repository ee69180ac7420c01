package com.bytedance.sdk.openadsdk.api.device.location;

import android.location.Location;

/** A device location the SDK may use (copied from the system's fix). */
public class Coordinates extends Location {
    public Coordinates(Location location) {
        super(location);
    }
}
