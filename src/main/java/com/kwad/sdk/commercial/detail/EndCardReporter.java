/*
 * Logs swipe show and click events for an ad's end card, using the same pattern as DetailReporter.
 * A DetailBuilder carrying an event name is attached to the AdTemplate and logged under this
 * class's own category and tag at a sample rate of 0.001. Each public method catches any Throwable
 * and forwards it to ServiceProvider.reportSdkCaughtException.
 */
package com.kwad.sdk.commercial.detail;

import com.OooO.ooo.o.Oooo;
import com.kwad.sdk.commercial.CommercialLogger;
import com.kwad.sdk.commercial.ParamsFactory;
import com.kwad.sdk.commercial.ReportEventBuilder;
import com.kwad.sdk.commercial.geo.CommercialReportData;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;

import ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo;

public final class EndCardReporter {
    /**
     * This does not catch, so both public methods wrap it; any new caller must do the same to keep
     * failures away from its own caller.
     */
    private static void report(AdTemplate adTemplate, CommercialReportData reportData) {
        reportData.setAdTemplate(adTemplate);
        CommercialLogger.log(ReportEventBuilder.create().setCategory(OooOOoo.OooOOoo(new byte[]{}, 28)).setSampleRate(0.001D)
                .setParams(ParamsFactory.create(adTemplate))
                .setTag(Oooo.OooOOoo(new byte[]{}, 30), Oooo.OooOOoo(new byte[]{}, 100))
                .setReportData(reportData));
    }

    public static void reportSwipeShow(AdTemplate adTemplate) {
        try {
            report(adTemplate, DetailBuilder.create().setEventName(OooOOoo.OooOOoo(new byte[]{}, 189)));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }

    }

    public static void reportSwipeClick(AdTemplate adTemplate) {
        try {
            report(adTemplate, DetailBuilder.create().setEventName(Oooo.OooOOoo(new byte[]{}, 97)));
        } catch (Throwable t) {
            ServiceProvider.reportSdkCaughtException(t);
        }

    }
}
