package com.bytedance.sdk.component.utils;

import android.content.Context;

public class AdsDeviceUtils {
    public static boolean isMobile4G(Context p0) {
        return false;
    }

    public static boolean isMobile5G(Context p0) {
        return false;
    }

    public static boolean isWifi(Context p0) {
        return false;
    }
}
