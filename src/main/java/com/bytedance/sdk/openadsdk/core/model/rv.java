package com.bytedance.sdk.openadsdk.core.model;

/** Whether the ad has a splash card to show after its splash. */
public class rv {
    public static boolean vf(AdInfo4 p0) {
        return p0 != null && p0.flag("splash_card");
    }
}
