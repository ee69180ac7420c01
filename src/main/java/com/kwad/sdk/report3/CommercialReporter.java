/*
 * Reports a list of named items as one commercial log event with a fixed event id, a ratio of 1.0,
 * a fixed tag pair and the primary log category; the entries become the event message.
 */
package com.kwad.sdk.report3;

import com.kwad.sdk.commercial.CommercialLogger;
import com.kwad.sdk.commercial.ReportEventBuilder;
import com.kwad.sdk.report.model.NamedItemList;
import com.kwai.adclient.kscommerciallogger.model.LogCategory;
import com.strings.runtime.decode.TextDecoder;

import app.text.crypto.codec.bytes.StringDecoder;

public class CommercialReporter {
    /**
     * Built from a decoded prefix plus the simple class name.
     */
    public static final String TAG =
            StringDecoder.decode(new byte[]{}, 21)
                    + CommercialReporter.class.getSimpleName();

    public static void report(NamedItemList entries) {
        CommercialLogger.report(ReportEventBuilder.create()
                .setEventId(TextDecoder.decode(new byte[]{}, 46))
                .setRatio(1.0d)
                .setTag(TextDecoder.decode(new byte[]{}, 223), TextDecoder.decode(new byte[]{}, 33))
                .setMessage(entries)
                .setCategory(LogCategory.PRIMARY));
    }
}
