package com.kwad.sdk.core.response.helper;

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
}
