package com.kwad.components.ad.reward.config;

import com.kwad.sdk.core.config.AppConfigManager;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.model.AdInfo;

/**
 * The reward page's config values, read from the reward config items ({@link RewardConfig}) that the config
 * server fills. The items' keys are hidden strings (decoder calls, never decoded), so which item holds which
 * value cannot be read off them: each getter reads an item of its type, the two with telling defaults by
 * default (15 s task, 3000 ms dialog), the others in the items' order.
 */
public final class AdConfigHelper {
    private AdConfigHelper() {
    }

    /** The install flag a downloadable ad's card tests; other ads have none. */
    public static int getInstallFlag(AdInfo adInfo) {
        return AdInfoHelper.isDownloadAd(adInfo) ? AppConfigManager.getIntConfig(RewardConfig.intItemK) : 0;
    }

    /** Seconds of the timed install task (15 by default). */
    public static int getTimedTaskSeconds() {
        return AppConfigManager.getIntConfig(RewardConfig.intItemB);
    }

    /** Whether the reward page closes at once after the landing page or dialog the ad opened. */
    public static boolean isQuickClose(AdInfo adInfo) {
        return adInfo != null && AppConfigManager.isEnabled(RewardConfig.boolItemA);
    }

    public static boolean isMarketOpenEnabled() {
        return AppConfigManager.isEnabled(RewardConfig.boolItemM);
    }

    /** How many times a day the app market may be opened for an ad (0: no limit is set). */
    public static int getMarketOpenLimit() {
        return AppConfigManager.getIntConfig(RewardConfig.intItemA);
    }

    public static int getMinWatchSeconds() {
        return AppConfigManager.getIntConfig(RewardConfig.intItemC);
    }

    public static int getPendantHeight() {
        return AppConfigManager.getIntConfig(RewardConfig.intItemG);
    }

    public static boolean isAutoShowPlayable() {
        return AppConfigManager.isEnabled(RewardConfig.boolItemO);
    }

    public static boolean isPreTipsEnabled() {
        return AppConfigManager.isEnabled(RewardConfig.boolItemQ);
    }

    /** Milliseconds the coupon dialog stays (3000 by default). */
    public static long getCouponDialogDuration() {
        return AppConfigManager.getIntConfig(RewardConfig.timeoutItem);
    }

    public static boolean isCouponEnabled(AdInfo adInfo) {
        return adInfo != null && AppConfigManager.isEnabled(RewardConfig.boolItemR);
    }
}
