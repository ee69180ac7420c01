package com.bytedance.sdk.openadsdk.playback;

import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

public class AdCacheChecker {
    public static boolean isCacheAd(AdInfo4 p0) {
        return false;
    }

    public static boolean isCacheEnabled(AdInfo4 p0) {
        return false;
    }

    public static void isCacheable(AdInfo4 p0) {
    }

    public static boolean isCached(AdInfo4 p0) {
        return false;
    }
}
