/*
 * Reports the lifecycle stages of a retried ad log record as commercial log events. Each public
 * method tags a new ReportBuilder with a fixed stage number from 1 to 7 and the record's position,
 * adding a duration for stages 5 and 6. sendLogWithFlag then copies the record's source type,
 * retry count and error details plus the retry page info onto it and submits it through
 * CommercialLogger. Every public method catches any Throwable and passes it to ServiceProvider, so
 * a reporting failure does not reach the caller.
 */
package com.kwad.sdk.core.adlog.report;

import app.text.crypto.strings.decoder.StringDecoder;

import com.kwad.sdk.commercial.CommercialLogger;
import com.kwad.sdk.commercial.ParamsFactory;
import com.kwad.sdk.commercial.ReportEventBuilder;
import com.kwad.sdk.core.adlog.params.AdLogInfo;
import com.kwad.sdk.core.adlog.retry.AdLogRecord;
import com.kwad.sdk.core.adlog.retry.RetryInfo;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;

public final class AdLogReporter {


  private static void sendLog(AdLogRecord record, RetryInfo retryInfo,
      ReportBuilder reportBuilder) {
    // Unforced path: the event is submitted with a 0.1 sample rate.
    sendLogWithFlag(record, retryInfo, false, reportBuilder);
  }

  public static void reportEnqueueAttempt(AdLogRecord record, RetryInfo retryInfo, int position) {
    try {
      sendLog(record, retryInfo,
          ReportBuilder.create().setStage(1).setPosition(position));
    } catch (Throwable throwable) {
      ServiceProvider.reportSdkCaughtException(throwable);
    }
  }

  public static void reportEnqueued(AdLogRecord record, RetryInfo retryInfo, int position) {
    try {
      sendLog(record, retryInfo,
          ReportBuilder.create().setStage(2).setPosition(position));
    } catch (Throwable throwable) {
      ServiceProvider.reportSdkCaughtException(throwable);
    }
  }

  public static void reportRetryLimitReached(AdLogRecord record, RetryInfo retryInfo, int position) {
    try {
      // Stages 3, 6 and 7 pass force true and so use sample rate 1.0, while stages 1, 2, 4 and 5
      // go through sendLog at 0.1.
      sendLogWithFlag(record, retryInfo, true,
          ReportBuilder.create().setStage(3).setPosition(position));
    } catch (Throwable throwable) {
      ServiceProvider.reportSdkCaughtException(throwable);
    }
  }

  public static void reportDropped(AdLogRecord record, RetryInfo retryInfo, int position) {
    try {
      sendLog(record, retryInfo,
          ReportBuilder.create().setStage(4).setPosition(position));
    } catch (Throwable throwable) {
      ServiceProvider.reportSdkCaughtException(throwable);
    }
  }

  public static void reportExpired(AdLogRecord record, RetryInfo retryInfo,
      int position,
      long duration) {
    try {
      sendLog(
          record, retryInfo,
          ReportBuilder.create().setStage(5).setPosition(position).setDuration(duration));
    } catch (Throwable throwable) {
      ServiceProvider.reportSdkCaughtException(throwable);
    }
  }

  public static void reportRetry(AdLogRecord record, RetryInfo retryInfo,
      int position,
      long duration) {
    try {
      sendLogWithFlag(record, retryInfo, true,
          ReportBuilder.create().setStage(6).setPosition(position).setDuration(duration));
    } catch (Throwable throwable) {
      ServiceProvider.reportSdkCaughtException(throwable);
    }
  }

  public static void reportPolled(AdLogRecord record, RetryInfo retryInfo, int position) {
    try {
      sendLogWithFlag(record, retryInfo, true,
          ReportBuilder.create().setStage(7).setPosition(position));
    } catch (Throwable throwable) {
      ServiceProvider.reportSdkCaughtException(throwable);
    }
  }

  private static void sendLogWithFlag(AdLogRecord record, RetryInfo retryInfo, boolean force,
      ReportBuilder reportBuilder) {
    // record, record.event and retryInfo are dereferenced without checks; a null throws here and
    // is caught by the public caller.
    AdLogInfo event = record.event;
    AdTemplate adTemplate = event.adTemplate;
    reportBuilder
        .setSourceType(event.sourceType)
        .setRetryCount(record.retryCount)
        .setErrorCode(record.errorCode)
        .setErrorMessage(record.errorMessage)
        .setPageScene(retryInfo.pageScene)
        .setPageExtra(retryInfo.pageExtra)
        .setAdTemplate(adTemplate);
    // Event name and log tags are fixed strings; ParamsFactory supplies params from the ad
    // template, and the stage details travel in the builder as the content.
    CommercialLogger.report(
        ReportEventBuilder.create()
            .setEventName(StringDecoder.decode(new byte[]{}, 192))
            .setSampleRate(force ? 1.0 : 0.1)
            .setParams(ParamsFactory.fromAdTemplate(adTemplate))
            .setLogTags(StringDecoder.decode(new byte[]{}, 18),
                StringDecoder.decode(new byte[]{}, 3))
            .setContent(reportBuilder)
    );
  }
}
