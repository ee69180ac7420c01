/*
 * Ad-type checks on an AdInfo4: isLottieAd and isUpieAd return false for any input, and getUpieUrl
 * does nothing.
 */
package com.bytedance.sdk.openadsdk.animation;

import com.bytedance.sdk.openadsdk.core.model.AdInfo4;

public class AdTypeChecker {
    public static void getUpieUrl(AdInfo4 p0) {
    }

    public static boolean isLottieAd(AdInfo4 p0) {
        return false;
    }

    public static boolean isUpieAd(AdInfo4 p0) {
        return false;
    }
}
