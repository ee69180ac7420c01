package com.kwad.sdk.core.response.helper;

import com.kwad.sdk.core.response.model.AdTemplate;

/** What an ad's style switches ask of its views. */
public final class AdUtils {
    private AdUtils() {
    }

    /** A splash whose whole area takes a swipe as a click. */
    public static boolean isFullScreenEnabled(AdTemplate adTemplate) {
        return AdTemplateHelper.getAdInfo(adTemplate).adSplashInfo.fullScreenClickSwitch == 1;
    }

    /** The text of the ad's call button. */
    public static String getButtonText(AdTemplate adTemplate) {
        return AdInfoHelper.getActionDescription(AdTemplateHelper.getAdInfo(adTemplate));
    }
}
