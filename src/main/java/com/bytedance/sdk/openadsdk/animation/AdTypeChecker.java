package com.bytedance.sdk.openadsdk.animation;

import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

public class AdTypeChecker {
    /** The url of the ad's animation (an upie or lottie ad draws it over or instead of a video). */
    public static String getUpieUrl(AdInfo4 ad) {
        return ad != null ? ad.toJson().optString("upie_url", null) : null;
    }

    public static boolean isLottieAd(AdInfo4 p0) {
        return false;
    }

    public static boolean isUpieAd(AdInfo4 p0) {
        return false;
    }
}
