package com.bytedance.sdk.openadsdk.core.env;

import android.content.Context;

public class DeviceEnv {
    public static void getContextInfo(Context p0) {
    }

    public static void getEnvInfo() {
    }
}
