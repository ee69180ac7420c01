package com.bytedance.sdk.openadsdk.core.model;

public class rv {
    public static boolean vf(AdInfo4 p0) {
        return false;
    }
}
