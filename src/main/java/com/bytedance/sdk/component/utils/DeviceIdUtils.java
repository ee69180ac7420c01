package com.bytedance.sdk.component.utils;

import android.content.Context;

public class DeviceIdUtils {
    public static String readDeviceId(Context p0) {
        return null;
    }
}
