package com.kwad.components.ad.interstitial.report;

import com.kwad.sdk.commercial.CommercialLogger;
import com.kwad.sdk.commercial.ReportEventBuilder;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;
import com.kwai.adclient.kscommerciallogger.model.BusinessType;

/**
 * The interstitial's monitor reports (commercial log): its video's preload, started and failed.
 */
public final class InterstitialReportManager {
    private static final InterstitialReportManager INSTANCE = new InterstitialReportManager();
    static final int STATUS_DOWNLOAD_START = 1;
    static final int STATUS_DOWNLOAD_FAILED = 2;

    public static InterstitialReportManager getInstance() {
        return INSTANCE;
    }

    public void reportDownloadStart(AdTemplate adTemplate) {
        report(adTemplate, STATUS_DOWNLOAD_START, null);
    }

    public void reportDownloadFailed(AdTemplate adTemplate, String errorMsg) {
        report(adTemplate, STATUS_DOWNLOAD_FAILED, errorMsg);
    }

    private void report(AdTemplate adTemplate, int status, String errorMsg) {
        try {
            AdInfo adInfo = AdTemplateHelper.getAdInfo(adTemplate);
            InterstitialReportInfo info = new InterstitialReportInfo();
            info.status = status;
            info.videoUrl = AdInfoHelper.getVideoUrl(adInfo);
            info.downloadType = adTemplate.mAdStatusInfo.downloadType;
            info.downloadSize = adTemplate.mAdStatusInfo.downloadSize;
            ReportEventBuilder event = ReportEventBuilder.create()
                    .setEventName("ad_interstitial_video_download")
                    .setWeight(1.0)
                    .setBusinessType(BusinessType.AD_INTERSTITIAL)
                    .setData(info);
            if (errorMsg != null) {
                event.addParam("errorMsg", errorMsg);
            }
            CommercialLogger.report(event);
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }
}
