package com.bytedance.sdk.openadsdk.core.k;

import android.content.res.Resources;

/** Device values the event log's request header reads (core/tt/vf_2); only the density has a readable meaning. */
public class b {
    public static String vf(String value) {
        return value;
    }

    public static String uv() {
        return null;
    }

    public static String fc() {
        return null;
    }

    public static float n() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    public static boolean vf() {
        return false;
    }
}
