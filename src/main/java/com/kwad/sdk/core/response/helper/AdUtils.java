package com.kwad.sdk.core.response.helper;

import com.kwad.sdk.core.response.model.AdTemplate;

import java.util.ArrayList;
import java.util.List;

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

    /** The play time (ms) after which the video's top bar shows its call button. */
    public static long getCallButtonShowTime(AdTemplate adTemplate) {
        return AdTemplateHelper.getAdInfo(adTemplate).adStyleInfo.playDetailInfo.detailTopToolBarInfo.callButtonShowTime;
    }

    /** The text of the call button on the video's top bar. */
    public static String getCallButtonText(AdTemplate adTemplate) {
        return AdTemplateHelper.getAdInfo(adTemplate).adStyleInfo.playDetailInfo.detailTopToolBarInfo.callButtonDescription;
    }

    /** The apk card's own area starts the app's download: an app-download ad. */
    public static boolean isCardEnabled(AdTemplate adTemplate) {
        return AdInfoHelper.isAppDownloadType(AdTemplateHelper.getAdInfo(adTemplate));
    }

    /** The app's tags for its card: the ad carries none. */
    public static List<String> getAppTags(AdTemplate adTemplate) {
        return new ArrayList<>();
    }

    /** The install steps the apk card lists: the ad carries none. */
    public static List<String> getInstallInfoList(AdTemplate adTemplate) {
        return new ArrayList<>();
    }
}
