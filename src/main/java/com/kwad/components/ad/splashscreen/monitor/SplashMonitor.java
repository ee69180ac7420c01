package com.kwad.components.ad.splashscreen.monitor;

import com.kwad.sdk.commercial.CommercialLogger;
import com.kwad.sdk.commercial.ReportEventBuilder;
import com.kwad.sdk.core.response.helper.AdInfoHelper;
import com.kwad.sdk.core.response.helper.AdTemplateHelper;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;
import com.kwai.adclient.kscommerciallogger.model.BusinessType;

/** The splash's monitoring events, sent to the log server through the commercial logger. */
public final class SplashMonitor {
    private static final SplashMonitor INSTANCE = new SplashMonitor();

    public static SplashMonitor getInstance() {
        return INSTANCE;
    }

    /** A shown splash was skipped by its skip button. */
    public void reportSkipClick(AdTemplate adTemplate) {
        try {
            AdInfo adInfo = AdTemplateHelper.getAdInfo(adTemplate);
            SplashMonitorInfo info = new SplashMonitorInfo();
            info.posId = adTemplate.posId;
            info.creativeId = adInfo.adBaseInfo.creativeId;
            info.materialType = AdInfoHelper.getMaterialType(adInfo);
            CommercialLogger.report(ReportEventBuilder.create().setEventName("ad_splash_skip_click")
                    .setBusinessType(BusinessType.BUSINESS_TYPE_AD).setData(info));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }
    }
}
