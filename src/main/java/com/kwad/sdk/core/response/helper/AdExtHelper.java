package com.kwad.sdk.core.response.helper;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

/**
 * What the SDK reads off an ad's extended (matrix) data.
 */
public final class AdExtHelper {
    private AdExtHelper() {
    }

    @NonNull
    private static AdMatrixInfo.AdDataV2 dataV2(AdInfo adInfo) {
        return adInfo.adMatrixInfo.adDataV2;
    }

    /** The live-stream data an outer live ad plays: its live template's id; empty when it has none. */
    public static String getOuterLiveAdData(AdInfo adInfo) {
        String templateId = dataV2(adInfo).videoLiveTKInfo.templateId;
        return templateId == null ? "" : templateId;
    }

    public static AdMatrixInfo.MerchantLiveReservationInfo getMerchantLiveReservationInfo(AdTemplate adTemplate) {
        return dataV2(AdTemplateHelper.getAdInfo(adTemplate)).merchantLiveReservationInfo;
    }

    @NonNull
    private static AdMatrixInfo.ShakeInfo splashShake(AdInfo adInfo) {
        return dataV2(adInfo).splashInfo.interactionInfo.shakeInfo;
    }

    /** A splash ad reacts to a shake unless its shake info turns the click off. */
    public static boolean isShakeClickable(AdInfo adInfo) {
        return !splashShake(adInfo).clickDisabled;
    }

    public static String getShakeTitle(AdInfo adInfo) {
        String title = splashShake(adInfo).title;
        return title == null ? "" : title;
    }

    public static String getShakeSubtitle(AdInfo adInfo) {
        return splashShake(adInfo).subtitle;
    }

    /** A splash ad shows its shake view when its shake info turns it on. */
    public static boolean isShakeEnabled(AdInfo adInfo) {
        return splashShake(adInfo).enable;
    }

    /** The acceleration a shake must reach to count as one. */
    public static float getShakeThreshold(AdTemplate adTemplate) {
        return splashShake(AdTemplateHelper.getAdInfo(adTemplate)).acceleration;
    }

    /** Whether the ad carries an aggregation card config: an interval and a daily count. */
    public static boolean hasAggregationConfig(AdTemplate adTemplate) {
        AdMatrixInfo.AggregationCardInfo info = dataV2(AdTemplateHelper.getAdInfo(adTemplate)).aggregationCardInfo;
        return info.intervalTime > 0 && info.maxTimesPerDay > 0;
    }

    public static long getAggregationInterval(AdTemplate adTemplate) {
        return dataV2(AdTemplateHelper.getAdInfo(adTemplate)).aggregationCardInfo.intervalTime;
    }

    public static int getAggregationCount(AdTemplate adTemplate) {
        return dataV2(AdTemplateHelper.getAdInfo(adTemplate)).aggregationCardInfo.maxTimesPerDay;
    }

    /** A full-screen ad shows its extra full-screen part when it carries a full-screen interaction style. */
    public static boolean isFullscreenShowEnabled(AdTemplate adTemplate) {
        return dataV2(AdTemplateHelper.getAdInfo(adTemplate)).fullScreenInfo.interactionInfo.interactiveStyle > 0;
    }

    /** The reward page's interactive TK card's template. */
    public static String getRewardCardTemplateId(AdTemplate adTemplate) {
        return dataV2(AdTemplateHelper.getAdInfo(adTemplate)).rewardVideoInteractInfo.templateId;
    }

    /** The TK card over the middle of the video. */
    public static String getTkCardTemplateId(AdTemplate adTemplate) {
        return dataV2(AdTemplateHelper.getAdInfo(adTemplate)).middleTKCardInfo.templateId;
    }

    /** The TK template that draws the whole page (the full-screen card). */
    public static String getTkTemplateId(AdTemplate adTemplate) {
        return dataV2(AdTemplateHelper.getAdInfo(adTemplate)).activityTKInfo.templateId;
    }

    /** The reward task's TK template (its card and its web dialog). */
    public static String getTemplateId(AdTemplate adTemplate) {
        return dataV2(AdTemplateHelper.getAdInfo(adTemplate)).rewardVideoTaskInfo.templateId;
    }

    /** What the end card's monitoring events name: the ad's end web card. */
    public static String getMonitorInfo(AdTemplate adTemplate) {
        return AdTemplateHelper.getAdInfo(adTemplate).adStyleInfo.playEndInfo.adWebCardInfo.cardUrl;
    }

    /** The ad's video shows as a TK image card. */
    public static boolean isTkImageAd(AdInfo adInfo) {
        return !TextUtils.isEmpty(dataV2(adInfo).videoImageTKInfo.templateId);
    }

    public static String getTkImageTemplateId(AdTemplate adTemplate) {
        return dataV2(AdTemplateHelper.getAdInfo(adTemplate)).videoImageTKInfo.templateId;
    }

    /** The full-screen card's template (the one {@link #getTkTemplateId} names) with its render type. */
    public static AdMatrixInfo.BaseMatrixTemplate getFullscreenMatrixTemplate(AdTemplate adTemplate) {
        return dataV2(AdTemplateHelper.getAdInfo(adTemplate)).activityTKInfo;
    }

    /** The ad carries a half card, which a portrait page shows as its panel. */
    public static boolean showsPortraitPanel(AdInfo adInfo) {
        return !TextUtils.isEmpty(dataV2(adInfo).halfCardInfo.templateId);
    }

    /** The ad carries an extra TK card over the page's top. */
    public static boolean hasTkExtraCard(AdInfo adInfo) {
        return !TextUtils.isEmpty(getTkExtraCardTemplateId(adInfo));
    }

    public static String getTkExtraCardTemplateId(AdInfo adInfo) {
        return dataV2(adInfo).topFloorTKInfo.templateId;
    }
}
