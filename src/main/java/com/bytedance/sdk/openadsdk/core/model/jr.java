package com.bytedance.sdk.openadsdk.core.model;

public class jr {
    public static boolean vf(AdInfo4 p0) {
        return false;
    }
}
