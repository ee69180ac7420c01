/*
 * Sends ad lifecycle events (show, click, download, close and two kinds of error) under a single
 * event name through CommercialLogger, told apart by action types 1 to 6. Every public method
 * builds a CommercialReportParams and hands it to reportEventInternal, which attaches the
 * AdTemplate to that data and sets the sample rate. Ordinary events are sampled at 0.01 and both
 * error reports at 0.1. Any Throwable inside a public method is passed to
 * ServiceProvider.reportSdkCaughtException instead of being thrown, and no keyword filtering is
 * applied.
 */
package com.kwad.sdk.commercial.report;

import app.text.crypto.strings.decoder.StringDecoder;

import com.kwad.sdk.commercial.CommercialLogger;
import com.kwad.sdk.commercial.ParamsFactory;
import com.kwad.sdk.commercial.ReportEventBuilder;
import com.kwad.sdk.commercial.geo.CommercialReportData;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;
import com.text.codec.util.TextDecoder;

public final class EventReporter {

    /**
     * Show, click, download and close all pass false here, so each is sampled at 0.01.
     */
    private static void reportEvent(AdTemplate adTemplate, CommercialReportData reportParams) {
        reportEventInternal(adTemplate, false, reportParams);
    }

    public static void reportAdShow(AdTemplate adTemplate, int position, String reportPageId) {
        try {
            // Action type 1 marks a show; click, download and close use 2, 4 and 5, and the error
            // methods use 3 and 6.
            reportEvent(adTemplate, CommercialReportParams.create()
                    .setActionType(1)
                    .setPageId(reportPageId)
                    .setPosition(position));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public static void reportAdClick(AdTemplate adTemplate, int position, String reportPageId) {
        try {
            reportEvent(adTemplate, CommercialReportParams.create()
                    .setActionType(2)
                    .setPageId(reportPageId)
                    .setPosition(position));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public static void reportAdDownload(AdTemplate adTemplate, int position, String reportPageId) {
        try {
            reportEvent(adTemplate, CommercialReportParams.create()
                    .setActionType(4)
                    .setPageId(reportPageId)
                    .setPosition(position));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    public static void reportAdClose(AdTemplate adTemplate, int position, String reportPageId) {
        try {
            reportEvent(adTemplate, CommercialReportParams.create()
                    .setActionType(5)
                    .setPageId(reportPageId)
                    .setPosition(position));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    /**
     * 错误上报，错误码固定为 100009
     */
    public static void reportError(AdTemplate adTemplate, int position, String reportPageId, String errorMsg) {
        try {
            // Action type 3 with fixed code 100009 separates this report from reportErrorWithCode,
            // which uses type 6 with a code the caller chooses.
            reportEventInternal(adTemplate, true, CommercialReportParams.create()
                    .setActionType(3)
                    .setPageId(reportPageId)
                    .setPosition(position)
                    .setErrorCode(100009)
                    .setErrorMsg(errorMsg));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    /**
     * 错误上报，错误码由调用方指定
     */
    public static void reportErrorWithCode(AdTemplate adTemplate, int position, String reportPageId, int errorCode, String errorMsg) {
        try {
            // The caller's errorCode is passed through unchecked, so any int, including 100009,
            // can appear with type 6.
            reportEventInternal(adTemplate, true, CommercialReportParams.create()
                    .setActionType(6)
                    .setPageId(reportPageId)
                    .setPosition(position)
                    .setErrorCode(errorCode)
                    .setErrorMsg(errorMsg));
        } catch (Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    // enablelog 为 true 时使用较高的采样率
    private static void reportEventInternal(AdTemplate adTemplate, boolean enablelog, CommercialReportData reportParams) {

        // Writes the template into the caller's params object itself, in addition to deriving the
        // ad params from it below.
        reportParams.setAdTemplate(adTemplate);
        CommercialLogger.report(ReportEventBuilder.create()
                .setEventName(StringDecoder.decode(new byte[]{}, 54))
                .setSampleRate(enablelog ? 0.1 : 0.01)
                .setAdParams(ParamsFactory.createParams(adTemplate))
                .setTags(TextDecoder.decode(new byte[]{}, 110), StringDecoder.decode(new byte[]{}, 3))
                .setData(reportParams));
    }
}
