package com.kwad.components.ad.reward.monitor;

import com.kwad.components.core.webview.tachikoma.TKRenderFailReason;
import com.kwad.sdk.commercial.CommercialLogger;
import com.kwad.sdk.commercial.ParamsFactory;
import com.kwad.sdk.commercial.ReportEventBuilder;
import com.kwad.sdk.commercial.geo.CommercialReportData;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;
import com.kwai.adclient.kscommerciallogger.model.BusinessType;

/** The reward page's health reports to the commercial log: a TK card that was not drawn, a video that failed,
 * and the stages of its playable web page (load, error, finish). */
public final class RewardMonitor {
    private RewardMonitor() {
    }

    static void report(String eventName, AdTemplate adTemplate, CommercialReportData data) {
        try {
            data.setAdTemplate(adTemplate);
            CommercialLogger.log(ReportEventBuilder.create().setEventName(eventName)
                    .setParams(ParamsFactory.create(adTemplate)).setReportData(data));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }

    public static void reportRenderFail(AdTemplate adTemplate, TKRenderFailReason reason) {
        CommercialReportData data = new CommercialReportData();
        data.errorMsg = reason.name();
        data.errorCode = reason.ordinal() + 1;
        report("reward_tk_render_fail", adTemplate, data);
    }

    public static void reportVideoError(AdInfo adInfo, AdTemplate adTemplate) {
        report("reward_video_error", adTemplate, new CommercialReportData());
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
