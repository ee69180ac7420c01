package com.kwad.components.ad.interstitial.report;

import com.kwad.sdk.commercial.CommercialLogger;
import com.kwad.sdk.commercial.ReportEventBuilder;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;
import com.kwai.adclient.kscommerciallogger.model.BusinessType;

/**
 * The interstitial's monitor reports (commercial log): its video's preload, started and failed, its clicks
 * and whether its page was on screen. InterstitialPresenter names it InterstitialReporter.
 */
public final class InterstitialReportManager {
    private static final InterstitialReportManager INSTANCE = new InterstitialReportManager();
    static final int STATUS_DOWNLOAD_START = 1;
    static final int STATUS_DOWNLOAD_FAILED = 2;
    static final int STATUS_CLICK = 3;
    static final int STATUS_VIEW_STATE = 4;

    public static InterstitialReportManager getInstance() {
        return INSTANCE;
    }

    public void reportDownloadStart(AdTemplate adTemplate) {
        report(adTemplate, STATUS_DOWNLOAD_START, null);
    }

    public void reportDownloadFailed(AdTemplate adTemplate, String errorMsg) {
        report(adTemplate, STATUS_DOWNLOAD_FAILED, errorMsg);
    }

    /** A click: its type (1 the page, 6 the button) and the clicked area. */
    public void reportClick(AdTemplate adTemplate, long clickType, int clickArea) {
        InterstitialReportInfo info = newInfo(adTemplate, STATUS_CLICK);
        info.actionType = clickType;
        info.itemClickType = clickArea;
        send(info, null);
    }

    /** Whether the page was on screen (1) or not (0) as its video ended. */
    public void reportViewState(AdTemplate adTemplate, int visibleState) {
        InterstitialReportInfo info = newInfo(adTemplate, STATUS_VIEW_STATE);
        info.visiblePercent = visibleState;
        send(info, null);
    }

    private static InterstitialReportInfo newInfo(AdTemplate adTemplate, int status) {
        InterstitialReportInfo info = new InterstitialReportInfo();
        info.status = status;
        info.creativeId = AdTemplateHelper.getAdInfo(adTemplate).adBaseInfo.creativeId;
        return info;
    }

    private void report(AdTemplate adTemplate, int status, String errorMsg) {
        try {
            InterstitialReportInfo info = newInfo(adTemplate, status);
            info.videoUrl = AdInfoHelper.getVideoUrl(AdTemplateHelper.getAdInfo(adTemplate));
            info.downloadType = adTemplate.mAdStatusInfo.downloadType;
            info.downloadSize = adTemplate.mAdStatusInfo.downloadSize;
            send(info, errorMsg);
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }

    private static void send(InterstitialReportInfo info, String errorMsg) {
        try {
            ReportEventBuilder event = ReportEventBuilder.create()
                    .setEventName("ad_interstitial_monitor")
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
