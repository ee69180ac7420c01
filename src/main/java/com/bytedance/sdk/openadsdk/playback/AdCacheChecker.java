package com.bytedance.sdk.openadsdk.playback;

import com.bytedance.sdk.openadsdk.core.model.AdConfig;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.VideoInfoHolder;

/** Whether an ad's video may be, or already is, cached on the device. */
public class AdCacheChecker {
    /** An ad that plays a video the server says is cached (it sends the cached file's settings). */
    public static boolean isCacheAd(AdInfo4 ad) {
        return isCached(ad);
    }

    public static boolean isCacheEnabled(AdInfo4 ad) {
        return ad != null && AdConfig.getCacheEnabled(ad) == 1;
    }

    /** Its video may be downloaded ahead: caching is on for it and it has a video. */
    public static boolean isCacheable(AdInfo4 ad) {
        return isCacheEnabled(ad) && VideoInfoHolder.getPrimaryVideoModel(ad) != null;
    }

    public static boolean isCached(AdInfo4 ad) {
        return ad != null && VideoInfoHolder.hasVideoSettings(ad);
    }
}
