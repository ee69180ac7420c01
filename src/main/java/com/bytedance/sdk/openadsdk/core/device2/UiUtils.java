package com.bytedance.sdk.openadsdk.core.device2;

import android.content.Context;

public class UiUtils {
    public static void calcDpRatio(float p0, Object p1) {
    }

    public static void dp2pxRatio(float p0, float p1) {
    }

    public static int getScreenHeight(Context p0) {
        return 0;
    }

    public static int getScreenWidth(Context p0) {
        return 0;
    }

    public static int px2dpByDensity(Context p0, int p1) {
        return 0;
    }
}
