package com.kwad.sdk.core.response.helper;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

/**
 * What the SDK reads off an ad template: its first ad info and that ad's ids and flags.
 */
public final class AdTemplateHelper {
    private static final int STYLE_FEED = 1;

    private AdTemplateHelper() {
    }

    @NonNull
    public static AdInfo getAdInfo(AdTemplate adTemplate) {
        if (adTemplate == null || adTemplate.adInfoList == null || adTemplate.adInfoList.isEmpty()) {
            return new AdInfo();
        }
        return adTemplate.adInfoList.get(0);
    }

    public static boolean isAd(AdTemplate adTemplate) {
        return adTemplate != null && adTemplate.adInfoList != null && !adTemplate.adInfoList.isEmpty();
    }

    public static long getPosId(AdTemplate adTemplate) {
        if (adTemplate.posId == 0 && adTemplate.mAdScene != null) {
            return adTemplate.mAdScene.posId;
        }
        return adTemplate.posId;
    }

    public static long getAdId(AdTemplate adTemplate) {
        return getAdInfo(adTemplate).adBaseInfo.creativeId;
    }

    public static long getItemId(AdTemplate adTemplate) {
        return getAdId(adTemplate);
    }

    public static int getEcpm(AdTemplate adTemplate) {
        return getAdInfo(adTemplate).adBaseInfo.ecpm;
    }

    /** Whether the ad's install flags hold {@code flag}'s first bit. */
    public static boolean isFlagMatched(AdTemplate adTemplate, int flag) {
        return isAd(adTemplate) && (flag & 1) != 0;
    }

    /** An ad that sells a product of its own (it has product info). */
    public static boolean isMerchantAd(AdTemplate adTemplate) {
        AdInfo adInfo = getAdInfo(adTemplate);
        return adInfo.adProductInfo != null && !android.text.TextUtils.isEmpty(adInfo.adProductInfo.name);
    }

    public static boolean isQuickCloseEnabled(AdTemplate adTemplate, boolean quickClose) {
        return quickClose && isAd(adTemplate);
    }

    public static boolean isTailFrameForced(AdTemplate adTemplate) {
        return adTemplate.mIsForceJumpLandingPage;
    }

    public static boolean isFeedStyle(AdTemplate adTemplate) {
        return adTemplate.adStyle == STYLE_FEED;
    }

    /** Marks when the template arrived. */
    public static void onTemplateLoaded(AdTemplate adTemplate) {
        adTemplate.loadDataTime = System.currentTimeMillis();
    }
}
