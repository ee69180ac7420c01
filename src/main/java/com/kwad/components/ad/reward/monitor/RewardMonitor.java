package com.kwad.components.ad.reward.monitor;

import com.kwad.sdk.commercial.CommercialLogger;
import com.kwad.sdk.commercial.ReportEventBuilder;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;
import com.kwai.adclient.kscommerciallogger.model.BusinessType;

/** The reward page's events of its playable web page (its stages, load, error, finish), through the commercial logger. */
public final class RewardMonitor {
    private RewardMonitor() {
    }

    public static void reportPlayableStage(String sceneId, String event) {
        report(sceneId, event, null, 0, 0);
    }

    public static void reportPlayableLoad(AdTemplate adTemplate, String sceneId, String event, String url) {
        report(sceneId, event, url, 0, 0);
    }

    public static void reportPlayableLoadError(AdTemplate adTemplate, String sceneId, String event, String url,
                                               long durationMs, int status) {
        report(sceneId, event, url, durationMs, status);
    }

    public static void reportPlayableLoadFinish(String sceneId, String event, String url, long durationMs) {
        report(sceneId, event, url, durationMs, 1);
    }

    public static void reportEndCardLoaded(AdTemplate adTemplate, String sceneId, String event, String url,
                                           long durationMs, int status) {
        report(sceneId, event, url, durationMs, status);
    }

    private static void report(String sceneId, String event, String url, long durationMs, int status) {
        try {
            RewardWebViewInfo info = new RewardWebViewInfo();
            info.sceneId = sceneId;
            info.event = event;
            info.url = url;
            info.durationMs = durationMs;
            info.status = status;
            CommercialLogger.report(ReportEventBuilder.create().setEventName("ad_reward_playable")
                    .setBusinessType(BusinessType.BUSINESS_TYPE_AD).setData(info));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }
}
