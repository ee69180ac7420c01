package com.bytedance.sdk.openadsdk.core.device2;

public class be {
    public static String vf(boolean p0) {
        return null;
    }
}
