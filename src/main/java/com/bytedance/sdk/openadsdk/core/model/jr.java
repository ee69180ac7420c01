package com.bytedance.sdk.openadsdk.core.model;

/** Whether the splash's countdown goes on where it stopped once the splash card is up (stage 2). */
public class jr {
    public static boolean vf(AdInfo4 p0) {
        return p0 != null && p0.flag("splash_countdown_resume");
    }
}
