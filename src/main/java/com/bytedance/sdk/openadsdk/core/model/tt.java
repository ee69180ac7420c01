package com.bytedance.sdk.openadsdk.core.model;

/** Whether a play-failed event of this ad is reported (x/s/qv): only for a video ad. */
public class tt {
    public static boolean s(AdInfo4 adInfo) {
        return AdInfo4.isVideoAd(adInfo);
    }
}
