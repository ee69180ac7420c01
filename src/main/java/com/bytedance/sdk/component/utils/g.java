package com.bytedance.sdk.component.utils;

import android.content.Context;

/** The network type for the event log's request header and events (core/tt/vf_2), as DeviceUtils tells it. */
public class g {
    public static String uv(Context context) {
        return m(context);
    }

    public static String m(Context context) {
        return context == null ? null : String.valueOf(DeviceUtils.getNetworkType(context));
    }
}
