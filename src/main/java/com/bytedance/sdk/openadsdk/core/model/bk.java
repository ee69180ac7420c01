package com.bytedance.sdk.openadsdk.core.model;

public class bk {
    public static int vf(AdInfo4 p0) {
        return 0;
    }
}
