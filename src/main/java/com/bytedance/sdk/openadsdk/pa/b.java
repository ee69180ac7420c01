package com.bytedance.sdk.openadsdk.pa;

import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

public class b {
    /** Whether the ad is of the kind x/s/qv marks in its play info (unnamed in its callers; none here). */
    public static boolean vf(AdInfo4 adInfo) {
        return false;
    }
}
