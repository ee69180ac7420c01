package com.bytedance.sdk.openadsdk.core.device2;

import android.content.Context;
import com.bytedance.sdk.openadsdk.core.component.splash.TsView;

public class sf {
    public static void cy(Context p0) {
    }

    public static int ei(Context p0) {
        return 0;
    }

    public static void ei(TsView p0) {
    }

    public static void qv(Context p0) {
    }

    public static int qv(Context p0, float p1) {
        return 0;
    }

    public static int qv(Context p0, int p1) {
        return 0;
    }

    /** The downloader's report switch (fc/qv/p): no readable meaning, off. */
    public static boolean vf() {
        return false;
    }
}
