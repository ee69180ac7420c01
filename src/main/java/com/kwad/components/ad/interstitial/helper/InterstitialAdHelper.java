package com.kwad.components.ad.interstitial.helper;

import androidx.annotation.NonNull;

import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

/**
 * Interstitial-specific reads of the ad model.
 */
public final class InterstitialAdHelper {
    private InterstitialAdHelper() {
    }

    /** How long a playable interstitial stays before it may close itself: the ad's playable close time. */
    public static int getCountdownSeconds(@NonNull AdInfo adInfo) {
        return (int) (AdInfoHelper.getPlayableCloseMs(adInfo) / 1000L);
    }

    /** Whether the interstitial closes after a click on the ad (its card's closeAfterClick). */
    public static boolean shouldDismissOnClick(AdTemplate adTemplate) {
        return AdTemplateHelper.getAdInfo(adTemplate).adMatrixInfo.adDataV2.interstitialCardInfo.closeAfterClick;
    }
}
