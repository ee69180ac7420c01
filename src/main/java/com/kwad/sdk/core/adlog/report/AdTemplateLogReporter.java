/*
 * Reports template-related stages for an ad as commercial log events. Each public method builds a
 * TemplateReportBuilder with a stage number, a position or action and the ad template; the methods
 * with template arguments also set template id, code and tag. sendTemplateLogWithFlag adds retry
 * details when a record is given and uses its boolean to pick the event name and both sample
 * rates. Every public method catches any Throwable and passes it to ServiceProvider.
 */
package com.kwad.sdk.core.adlog.report;

import androidx.annotation.Nullable;

import com.kwad.sdk.commercial.CommercialLogger;
import com.kwad.sdk.commercial.ParamsFactory;
import com.kwad.sdk.commercial.ReportEventBuilder;
import com.kwad.sdk.core.adlog.retry.AdLogRecord;
import com.kwad.sdk.core.response.model.AdTemplate;
import com.kwad.sdk.service.ServiceProvider;
import com.text.cipher.strings.StringCipher;

import app.text.crypto.strings.decoder.StringDecoder;

public final class AdTemplateLogReporter {
  private static void sendTemplateLog(AdTemplate adTemplate, @Nullable AdLogRecord record,
      TemplateReportBuilder reportBuilder) {
    // Flag false selects the low-rate path: sample rate 0.0001 and secondary rate 0.01.
    sendTemplateLogWithFlag(adTemplate, record, false, reportBuilder);
  }

  public static void reportTemplateOne(AdTemplate adTemplate, int position,
      AdLogRecord adLogRecord) {
    try {
      sendTemplateLog(adTemplate, adLogRecord,
          TemplateReportBuilder.create().setStage(1).setPosition(position).setAdTemplate(adTemplate));
    } catch (Throwable throwable) {
      ServiceProvider.reportSdkCaughtException(throwable);
    }
  }

  public static void reportTemplateTwo(AdTemplate adTemplate, int position,
      AdLogRecord adLogRecord) {
    try {
      sendTemplateLog(adTemplate, adLogRecord,
          TemplateReportBuilder.create().setStage(2).setPosition(position).setAdTemplate(adTemplate));
    } catch (Throwable throwable) {
      ServiceProvider.reportSdkCaughtException(throwable);
    }
  }

  public static void reportTemplateThree(AdTemplate adTemplate, int action, String templateId,
      int sdkVersionCode, String tempTag, AdLogRecord record) {
    try {
      sendTemplateLogWithFlag(adTemplate, record, true,
          TemplateReportBuilder.create()
              .setStage(3)
              .setPosition(action)
              .setTemplateId(templateId)
              .setCode(sdkVersionCode)
              .setTag(tempTag)
              .setAdTemplate(adTemplate));
    } catch (Throwable throwable) {
      ServiceProvider.reportSdkCaughtException(throwable);
    }
  }

  public static void reportTemplateErrorCode(AdTemplate adTemplate, int action, String templateId,
      int sdkVersionCode, String tempTag, AdLogRecord record) {
    // Stage 5 like reportTemplateFive, but the code field is the constant 100004 rather than the
    // sdkVersionCode argument, and it is sent on the low-rate path.
    try {
      sendTemplateLog(adTemplate, record,
          TemplateReportBuilder.create()
              .setStage(5)
              .setPosition(action)
              .setTemplateId(templateId)
              .setCode(100004)
              .setTag(tempTag)
              .setAdTemplate(adTemplate));
    } catch (Throwable throwable) {
      ServiceProvider.reportSdkCaughtException(throwable);
    }
  }

  public static void reportTemplateFour(AdTemplate adTemplate, int action, String templateId,
      int sdkVersionCode, String tempTag, AdLogRecord record) {
    try {
      // Stages reported through reportTemplateThree, Four and Five pass true: sample rate 0.01 and
      // secondary rate 1.0, against 0.0001 and 0.01 for the other methods.
      sendTemplateLogWithFlag(adTemplate, record, true,
          TemplateReportBuilder.create()
              .setStage(4)
              .setPosition(action)
              .setTemplateId(templateId)
              .setCode(sdkVersionCode)
              .setTag(tempTag)
              .setAdTemplate(adTemplate));
    } catch (Throwable throwable) {
      ServiceProvider.reportSdkCaughtException(throwable);
    }
  }

  public static void reportTemplateFive(AdTemplate adTemplate, int action, String templateId,
      int sdkVersionCode, String tempTag, AdLogRecord record) {
    try {
      sendTemplateLogWithFlag(adTemplate, record, true,
          TemplateReportBuilder.create()
              .setStage(5)
              .setPosition(action)
              .setTemplateId(templateId)
              .setCode(sdkVersionCode)
              .setTag(tempTag)
              .setAdTemplate(adTemplate));
    } catch (Throwable throwable) {
      ServiceProvider.reportSdkCaughtException(throwable);
    }
  }

  private static void sendTemplateLogWithFlag(AdTemplate adTemplate, @Nullable AdLogRecord record,
      boolean sampled,
      TemplateReportBuilder reportBuilder) {
    // The record is optional; when present the content gets retry flag 1 and the record's retry
    // count, and when null neither field is set.
    if (record != null) {
      reportBuilder
          .setRetryFlag(1)
          .setRetryCount(record.retryCount);
    }
    CommercialLogger.report(
        ReportEventBuilder.create()
            .setEventName(sampled
                ? StringDecoder.decode(new byte[]{}, 84)
                : StringCipher.decode(new byte[]{}, 43))
            .setSampleRate(sampled ? 0.01 : 0.0001)
            .setSecondarySampleRate(sampled ? 1.0 : 0.01)
            .setParams(ParamsFactory.fromAdTemplate(adTemplate))
            .setLogTags(StringDecoder.decode(new byte[]{}, 215),
                StringDecoder.decode(new byte[]{}, 90))
            .setContent(reportBuilder)
    );
  }
}
