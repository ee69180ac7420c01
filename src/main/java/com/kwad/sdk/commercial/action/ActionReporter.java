/*
 * Builds ad lifecycle action events and hands each one to CommercialLogger through the single
 * private doReport. The events cover show, duration, download, install, app store, app open and
 * errors, and each is tagged with a numeric action type. Routine actions go through report, which
 * marks them unimportant. Error paths call doReport directly with isImportant true, which picks a
 * different category and a sample rate of 1.0 instead of 0.1. Every event also carries params
 * built from the same AdTemplate. Throwables raised inside doReport are caught and forwarded to
 * ServiceProvider.reportSdkCaughtException, but anything thrown while a public method builds the
 * data reaches its caller.
 */
package com.kwad.sdk.commercial.action;

import com.OooO.ooo.o.Oooo;
import com.kwad.sdk.commercial.CommercialLogger;
import com.kwad.sdk.commercial.ParamsFactory;
import com.kwad.sdk.commercial.ReportEventBuilder;
import com.kwad.sdk.commercial.geo.CommercialReportData;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;

public final class ActionReporter {
    /**
     * The isImportant flag drives both the category and the sample rate: true gives 1.0, false
     * gives 0.1. Catching Throwable also swallows Errors from logging, so callers never see a
     * logging failure.
     */
    private static void doReport(AdTemplate adTemplate, boolean isImportant, CommercialReportData reportData) {
        try {
            CommercialLogger.log(ReportEventBuilder.create()
                    .setCategory(isImportant
                            ? Oooo.OooOOoo(new byte[]{}, 37)
                            : Oooo.OooOOoo(new byte[]{}, 133))
                    .setSampleRate(isImportant ? 1.0D : 0.1D)
                    .setParams(ParamsFactory.create(adTemplate))
                    .setTag(Oooo.OooOOoo(new byte[]{}, 61),
                            Oooo.OooOOoo(new byte[]{}, 3))
                    .setReportData(reportData));
        } catch (Throwable t) {
            // 上报失败时, 触发内部错误回调
            ServiceProvider.reportSdkCaughtException(t);
        }
    }

    /**
     * This is the default path for non-error actions, so they always go out at the 0.1 sample
     * rate.
     */
    private static void report(AdTemplate adTemplate, CommercialReportData reportData) {
        doReport(adTemplate, false, reportData);
    }

    //下载开始
    public static void reportDownloadStart(AdTemplate adTemplate) {
        ActionReporter.report(adTemplate, ActionBuilder.create().setActionType(3).withAdTemplate(adTemplate));
    }

    //应用下载完成
    public static void reportDownloadFinish(AdTemplate adTemplate) {
        ActionReporter.report(adTemplate, ActionBuilder.create().setActionType(4).withAdTemplate(adTemplate));
    }

    //5.应用安装开始
    public static void reportInstallStart(AdTemplate adTemplate) {
        ActionReporter.report(adTemplate, ActionBuilder.create().setActionType(5).withAdTemplate(adTemplate));
    }

    /**
     * This has no action type of its own: it goes through reportError with code 100002 and an
     * empty message, so it is logged as type 6 at the important rate.
     */
    public static void reportInstallFailed(AdTemplate adTemplate) {
        reportError(adTemplate, 100002, "");
    }

    //应用安装完成
    public static void reportInstallComplete(AdTemplate adTemplate) {
        // The install source is 1 when mInstallApkFormUser is true and 2 otherwise;
        // reportOpenAppStore and reportInstallError use the same mapping.
        ActionReporter.report(adTemplate, ActionBuilder.create().setActionType(7).setInstallSource(adTemplate.mInstallApkFormUser ? 1 : 2).withAdTemplate(adTemplate));
    }

    public static void reportOpenAppStore(AdTemplate adTemplate) {
        // 8.点击打开应用商店
        ActionBuilder reportData = ActionBuilder.create().setActionType(8).setInstallSource(adTemplate.mInstallApkFormUser ? 1 : 2);
        // The SDK-install check wins: a template with both mInstallApkFromSDK and
        // mClickOpenAppStore true reports channel 1, only store clicks give 2, and neither flag
        // gives 0.
        if (adTemplate.mInstallApkFromSDK) {
            reportData.setInstallChannel(1);
        } else {
            reportData.setInstallChannel(adTemplate.mClickOpenAppStore ? 2 : 0);
        }
        ActionReporter.report(adTemplate, reportData.withAdTemplate(adTemplate));
    }

    public static void reportAppOpen(AdTemplate adTemplate) {
        // 10.点击打开应用
        ActionBuilder reportData = ActionBuilder.create().setActionType(10);
        // This uses the same channel rule as reportOpenAppStore, but no install source is set for
        // type 10.
        if (adTemplate.mInstallApkFromSDK) {
            reportData.setInstallChannel(1);
        } else {
            reportData.setInstallChannel(adTemplate.mClickOpenAppStore ? 2 : 0);
        }
        ActionReporter.report(adTemplate, reportData.withAdTemplate(adTemplate));
    }

    //错误上报
    public static void reportError(AdTemplate adTemplate, int errorCode, String errorMsg) {
        // The error code and message are applied after withAdTemplate, on the same type-6 builder.
        CommercialReportData reportData = ActionBuilder.create().setActionType(6).withAdTemplate(adTemplate).setErrorCode(errorCode).setErrorMsg(errorMsg);
        doReport(adTemplate, true, reportData);
    }

    public static void reportInstallError(AdTemplate adTemplate, int errorCode, String errorMsg) {
        // Type 9 carries the install source like reportInstallComplete and goes out at the
        // important rate.
        CommercialReportData reportData = ActionBuilder.create().setActionType(9).setInstallSource(adTemplate.mInstallApkFormUser ? 1 : 2).withAdTemplate(adTemplate)
                .setErrorCode(100003).setErrorMsg(errorMsg);
        doReport(adTemplate, true, reportData);
    }

    public static void reportDuration(AdTemplate adTemplate, long later) {
        // The value of later is passed unchanged as the duration of a type-2 action; its unit is
        // not fixed here.
        ActionReporter.report(adTemplate, ActionBuilder.create().setActionType(2).setDuration(later).withAdTemplate(adTemplate));
    }

    public static void reportShow(AdTemplate adTemplate) {
        // A type-1 action is sent at the routine 0.1 rate.
        ActionReporter.report(adTemplate, ActionBuilder.create().setActionType(1).withAdTemplate(adTemplate));
    }
}
