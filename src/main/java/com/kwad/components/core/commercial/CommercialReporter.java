/*
 * Builds CommercialEvent records and hands them to CommercialLogger as ad-business log entries, in
 * the same way as the detail-event reporter. The public methods differ mainly in the status number
 * they set, and statuses 1 to 8 are each used by exactly one method. They also differ in which
 * extra fields they fill (int value, error message, or error code plus detail). Every method
 * routes through one of the two sendEvent overloads, and only reportFullEvent uses the debug path.
 * Each method catches any Throwable and passes it to ServiceProvider.reportSdkCaughtException, so
 * reporting never throws to the caller.
 */
package com.kwad.components.core.commercial;

import app.text.crypto.runtime.codec.TextDecoder;
import com.guard.text.codec.StringDecoder;
import com.kwad.sdk.commercial.CommercialLogger;
import com.kwad.sdk.commercial.ReportEventBuilder;
import com.kwad.sdk.service.ServiceProvider;
import com.kwai.adclient.kscommerciallogger.model.BusinessType;

public final class CommercialReporter {

    /**
     * This one-argument overload defaults debug to false, so every public method except
     * reportFullEvent uses the 0.01 sample rate and the non-debug category.
     */
    private static void sendEvent(final CommercialEvent event) {
        sendEvent(event, false);
    }

    /**
     * Sends status 2 with an int value. reportIntEvent2 sends the same three fields under status 8
     * instead.
     */
    public static void reportIntEvent(final String str1, long params, int str2) {
        try {
            sendEvent(new CommercialEvent().setName(str1)
                    .setPosId(params).setValue(str2).setStatus(2L));
        } catch (final Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    /**
     * Statuses 3, 4 and 5 all carry a name, position id and error message (reportTextEvent2, this
     * method and reportTextEvent). Only the status number tells them apart.
     */
    public static void reportTextEvent3(final String str1, long params, String ex) {
        try {
            sendEvent(new CommercialEvent().setName(str1)
                    .setPosId(params).setErrorMsg(ex).setStatus(4L));
        } catch (final Throwable throwable) {
            ServiceProvider.reportSdkCaughtException(throwable);
        }
    }

    /**
     * The debug flag selects the category and the sample rate: true gives 1.0, false gives 0.01.
     * The two tags are fixed for all events.
     */
    private static void sendEvent(final CommercialEvent event, boolean debug) {
        CommercialLogger.log(ReportEventBuilder.create()
                .setCategory(debug ? TextDecoder.decode(new byte[]{}, 70) : StringDecoder.decode(new byte[]{}, 18))
                .setSampleRate(debug ? 1.0d : 0.01d)
                .setTags(StringDecoder.decode(new byte[]{}, 254), TextDecoder.decode(new byte[]{}, 251))
                .setMessage(event).setBusinessType(BusinessType.BUSINESS_TYPE_AD));
    }

    public static void reportTextEvent2(final String str1, long params, String str2) {
        try {
            sendEvent(new CommercialEvent().setName(str1)
                    .setPosId(params).setErrorMsg(str2).setStatus(3L));
        } catch (final Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    /**
     * Status 8 event with an int value. It has the same field set as reportIntEvent, which sends
     * status 2.
     */
    public static void reportIntEvent2(final String str1, long params, int str2) {
        try {
            sendEvent(new CommercialEvent().setName(str1)
                    .setStatus(8L)
                    .setValue(str2)
                    .setPosId(params));
        } catch (final Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    /**
     * This is the smallest event: name, position id and status 1, with no extra fields.
     */
    public static void reportEvent(final String str1, long params) {
        try {
            sendEvent(new CommercialEvent().setName(str1)
                    .setPosId(params).setStatus(1L));
        } catch (final Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    /**
     * Status 6 has no extra fields beyond name and position id.
     */
    public static void reportTypedEvent(final String str1, long params) {
        try {
            sendEvent(new CommercialEvent().setName(str1)
                    .setPosId(params).setStatus(6L));
        } catch (final Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    /**
     * The parameters map out of order: str5 becomes the detail and str6 becomes the error message.
     * This is the only call that passes debug as true, so these status 7 events are sampled at
     * 1.0.
     */
    public static void reportFullEvent(final String str1, long params, int str2,
                                       String str5, String str6) {
        try {
            sendEvent(new CommercialEvent().setName(str1).setPosId(params)
                    .setErrorCode(str2)
                    .setErrorMsg(str6)
                    .setDetail(str5)
                    .setStatus(7L), true);
        } catch (final Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }

    /**
     * Status 5 event carrying an error message.
     */
    public static void reportTextEvent(final String str1, long params, String ex) {
        try {
            sendEvent(new CommercialEvent().setName(str1)
                    .setErrorMsg(ex)
                    .setPosId(params)
                    .setStatus(5L));
        } catch (final Throwable e) {
            ServiceProvider.reportSdkCaughtException(e);
        }
    }
}
