/*
 * Logs landing-page lifecycle events for an ad through one private doReport. That method attaches
 * the AdTemplate, builds params from it, and logs under a single category and tag. A page status
 * code tells the events apart: 1 for end, 2 for stay and 4 for failure. Failures are marked
 * important, which raises the sample rate from 0.01 to 0.1, and carry error code 100006 with a
 * message. reportPageStart delegates to reportPageFailed, so it is logged as a status-4 failure.
 * Each public method catches any Throwable and forwards it to
 * ServiceProvider.reportSdkCaughtException.
 */
package com.kwad.sdk.commercial.page;

import com.OooO.ooo.o.Oooo;
import com.kwad.sdk.commercial.CommercialLogger;
import com.kwad.sdk.commercial.ParamsFactory;
import com.kwad.sdk.commercial.ReportEventBuilder;
import com.kwad.sdk.commercial.geo.CommercialReportData;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;

import ooO0OOO0.o00O0oo0.oO00Oo0.OooOOoo.OooOOoo.OooOOoo;

public final class PageReporter {
    /**
     * This has no try/catch, so it depends on the public methods to catch. setAdTemplate changes
     * the passed data before it is logged.
     */
    private static void doReport(AdTemplate adTemplate, boolean isImportant, CommercialReportData reportData) {
        reportData.setAdTemplate(adTemplate);
        CommercialLogger.log(ReportEventBuilder.create()
                .setCategory(Oooo.OooOOoo(new byte[]{}, 102))
                .setSampleRate(isImportant ? 0.1D : 0.01D)
                .setParams(ParamsFactory.create(adTemplate))
                .setTag(Oooo.OooOOoo(new byte[]{}, 20),
                        OooOOoo.OooOOoo(new byte[]{}, 40))
                .setReportData(reportData));
    }

    /**
     * Stay and end events use this path and go out at the 0.01 rate.
     */
    private static void report(AdTemplate adTemplate, CommercialReportData reportData) {
        doReport(adTemplate, false, reportData);
    }

    //落地页开始,结束
    public static void reportPageStay(AdTemplate adTemplate, String pageStartTs, String targetUrl,
                                      int conversionType, int creativeCloseByClickTsDiff) {
        try {
            // Status 2 marks a stay event, and the remaining arguments are copied into the builder
            // in order.
            PageReporter.report(adTemplate, PageBuilder.create()
                    .setPageStatus(2)
                    .setPageStartTs(pageStartTs)
                    .setPageFinishTs(targetUrl)
                    .setConversionType(conversionType)
                    .setCreativeCloseByClickTsDiff(creativeCloseByClickTsDiff));
        } catch (Throwable t) {
            // 上报失败时, 触发内部错误回调
            ServiceProvider.reportSdkCaughtException(t);
        }
    }

    public static void reportPageStart(AdTemplate adTemplate, String currTime,
                                       int currErrorCode, int currErrorStatusCode) {
        try {
            // The arguments map by position onto reportPageFailed: an empty start timestamp,
            // currTime as the finish timestamp, and currErrorCode and currErrorStatusCode in the
            // conversion-type and close-diff slots. The nested call catches its own failures
            // first, so this outer catch rarely fires.
            PageReporter.reportPageFailed(adTemplate, "", currTime, currErrorCode, currErrorStatusCode,
                    Oooo.OooOOoo(new byte[]{}, 233));
        } catch (Throwable t) {
            // 上报失败时, 触发内部错误回调
            ServiceProvider.reportSdkCaughtException(t);
        }
    }

    public static void reportPageEnd(AdTemplate adTemplate, String pageStartTs, String pageFinishTs,
                                     int conversionType, int creativeCloseByClickTsDiff) {
        try {
            // Status 1 marks the end event; it shares the builder steps with reportPageStay.
            PageReporter.report(adTemplate, PageBuilder.create()
                    .setPageStatus(1)
                    .setPageStartTs(pageStartTs)
                    .setPageFinishTs(pageFinishTs)
                    .setConversionType(conversionType)
                    .setCreativeCloseByClickTsDiff(creativeCloseByClickTsDiff));
        } catch (Throwable t) {
            // 上报失败时, 触发内部错误回调
            ServiceProvider.reportSdkCaughtException(t);
        }
    }

    public static void reportPageFailed(AdTemplate adTemplate, String pageStartTs, String pageFinishTs,
                                        int conversionType, int creativeCloseByClickTsDiff, String errorMsg) {
        try {
            // The error code is fixed at 100006 here, while the message comes from the caller.
            CommercialReportData reportData = PageBuilder.create()
                    .setPageStatus(4)
                    .setPageStartTs(pageStartTs)
                    .setPageFinishTs(pageFinishTs)
                    .setConversionType(conversionType)
                    .setCreativeCloseByClickTsDiff(creativeCloseByClickTsDiff)
                    .setErrorCode(100006)
                    .setErrorMsg(errorMsg);
            // Passing isImportant true lifts failures to the 0.1 sample rate.
            doReport(adTemplate, true, reportData);
        } catch (Throwable t) {
            // 上报失败时, 触发内部错误回调
            ServiceProvider.reportSdkCaughtException(t);
        }
    }
}
