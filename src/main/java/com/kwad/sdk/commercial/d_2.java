package com.kwad.sdk.commercial;

import com.kwad.components.ad.KsAdLoadManager;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwai.adclient.kscommerciallogger.model.BusinessType;

/**
 * The commercial log's business of an ad format, and its error codes, as the obfuscated reporters
 * (commercial d/e/f) ask them.
 */
public final class d_2 {
    private d_2() {
    }

    /** The business an ad style's events belong to. */
    public static BusinessType ca(int adStyle) {
        return adStyle == KsAdLoadManager.STYLE_INTERSTITIAL ? BusinessType.AD_INTERSTITIAL : BusinessType.BUSINESS_TYPE_AD;
    }

    public static BusinessType be(AdTemplate adTemplate) {
        return adTemplate == null ? BusinessType.OTHER : ca(adTemplate.adStyle);
    }

    /** A load error's code as the log's error code (the load's own codes are kept). */
    public static int cb(int code) {
        return code;
    }
}
