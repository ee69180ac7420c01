package com.bytedance.sdk.openadsdk.api.device.location;

import android.location.Location;

public class Coordinates extends Location {
}
