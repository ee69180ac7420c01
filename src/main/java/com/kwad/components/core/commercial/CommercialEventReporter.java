/*
 * Builds commercial detail events and hands them to CommercialLogger as ad-business log entries.
 * Each public method fills a CommercialDetailEvent with a name, a position id, a status number (1,
 * 2 or 3) and its own extra fields. It then calls sendEvent, which picks the category and sample
 * rate from a debug flag. Any Throwable raised while building or logging goes to
 * ServiceProvider.reportSdkCaughtException and never reaches the caller.
 */
package com.kwad.components.core.commercial;

import app.text.crypto.runtime.codec.TextDecoder;
import com.guard.text.codec.StringDecoder;
import com.kwad.sdk.commercial.CommercialLogger;
import com.kwad.sdk.commercial.ReportEventBuilder;
import com.kwad.sdk.service.ServiceProvider;
import com.kwai.adclient.kscommerciallogger.model.BusinessType;

public final class CommercialEventReporter {
    /**
     * The debug flag picks both the category and the sample rate: true gives a rate of 1.0, false
     * gives 0.01. The two tags are the same for every event.
     */
    private static void sendEvent(final CommercialDetailEvent event, boolean debug) {
        CommercialLogger.log(ReportEventBuilder.create()
                .setCategory(debug ? TextDecoder.decode(new byte[]{}, 246) : StringDecoder.decode(new byte[]{}, 202))
                .setSampleRate(debug ? 1.0d : 0.01d)
                .setTags(TextDecoder.decode(new byte[]{}, 240), TextDecoder.decode(new byte[]{}, 83))
                .setMessage(event).setBusinessType(BusinessType.BUSINESS_TYPE_AD));
    }

    /**
     * This is the only method here that passes debug as true, so error-code events with message
     * and detail go out at sample rate 1.0 under status 2.
     */
    public static void reportDetailedEvent(final String ex, long str, int str1,
                                           String data1, String data2) {
        try {
            sendEvent(new CommercialDetailEvent().setName(ex)
                    .setPosId(str).setErrorCode(str1)
                    .setMessage(data1)
                    .setDetail(data2)
                    .setStatus(2L), true);
        } catch (final Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    /**
     * Status 1 carries only name, position id and message, sent with debug false.
     */
    public static void reportTextEvent(final String exception, long params, String data) {
        try {
            sendEvent(new CommercialDetailEvent().setName(exception)
                    .setMessage(data).setPosId(params).setStatus(1L), false);
        } catch (final Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    /**
     * The duration is stored as given, without conversion; status 3 marks these timed events.
     */
    public static void reportTimedEvent(final String ex, long str, long duration, String data1) {
        try {
            sendEvent(new CommercialDetailEvent().setName(ex)
                    .setPosId(str).setDuration(duration).setMessage(data1).setStatus(3L), false);
        } catch (final Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }
}
