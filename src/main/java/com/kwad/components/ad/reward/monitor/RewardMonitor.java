package com.kwad.components.ad.reward.monitor;

import com.kwad.components.core.webview.tachikoma.TKRenderFailReason;
import com.kwad.sdk.commercial.CommercialLogger;
import com.kwad.sdk.commercial.ParamsFactory;
import com.kwad.sdk.commercial.ReportEventBuilder;
import com.kwad.sdk.commercial.geo.CommercialReportData;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;

/** The reward page's health reports to the commercial log: a TK card that was not drawn, a video that failed. */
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
}
