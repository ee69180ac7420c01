package com.kwad.components.ad.reward.helper;

import androidx.annotation.Nullable;

import com.kwad.sdk.core.adlog.AdLogReporter;
import com.kwad.sdk.core.adlog.params.AdLogParamsBuilder;
import com.kwad.sdk.core.response.model.AdTemplate;

import org.json.JSONObject;

/**
 * The reward page's click reports: a click, with the page's track log (where it came from and what it
 * was) when the caller names one.
 */
public final class RewardLogHelper {
    private RewardLogHelper() {
    }

    public static void report(AdTemplate adTemplate, @Nullable String from, @Nullable String type,
                              @Nullable AdLogParamsBuilder params, @Nullable JSONObject extData) {
        AdLogParamsBuilder builder = params == null ? new AdLogParamsBuilder() : params;
        if (from != null || type != null) {
            builder.appendTrackLog(adTemplate, from, type, null);
        }
        AdLogReporter.reportAdClick(adTemplate, builder, extData);
    }

    /** A page script's click, reported when the script's action was carried out. */
    public static void logClick(boolean success, AdTemplate adTemplate, @Nullable JSONObject extData,
                                @Nullable AdLogParamsBuilder params) {
        if (success) {
            report(adTemplate, null, null, params, extData);
        }
    }
}
