package com.kwad.sdk.utils;

import com.kwad.sdk.core.response.model.AdTemplate;

/** The click facts of an ad. */
public final class AdClickUtils {
    private AdClickUtils() {
    }

    /** When the ad was clicked outside the SDK (the time the app handed on with it). */
    public static long getClickTime(AdTemplate adTemplate) {
        return adTemplate == null ? 0 : adTemplate.mOutClickTimeParam;
    }
}
