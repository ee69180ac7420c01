package com.kwad.components.ad.reward.monitor;

import com.kwad.sdk.commercial.geo.CommercialReportData;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;

/** The reward video's play reports: its start (how long after the page opened) and its errors. */
public final class RewardVideoMonitor {
    private RewardVideoMonitor() {
    }

    /** The video failed after {@code playDuration} ms played, with the player's code and extra. */
    public static void reportPlayError(AdInfo adInfo, AdTemplate adTemplate, long playDuration, int code, long extra) {
        CommercialReportData data = new CommercialReportData();
        data.errorCode = code;
        data.errorMsg = extra + "/" + playDuration;
        RewardMonitor.report("reward_video_play_error", adTemplate, data);
    }

    public static void reportPlayStart(AdInfo adInfo, AdTemplate adTemplate, long pageEnterTime) {
        CommercialReportData data = new CommercialReportData();
        data.errorMsg = String.valueOf(System.currentTimeMillis() - pageEnterTime);
        RewardMonitor.report("reward_video_play_start", adTemplate, data);
    }
}
