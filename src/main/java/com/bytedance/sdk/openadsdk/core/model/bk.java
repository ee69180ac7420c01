package com.bytedance.sdk.openadsdk.core.model;

/** The splash's click mode: 1 when the ad is clicked by sliding up (its slide settings' mode 5), else 0. */
public class bk {
    public static int vf(AdInfo4 p0) {
        z slide = p0 == null ? null : p0.jj();
        return slide != null && slide.v() == 5 ? 1 : 0;
    }
}
