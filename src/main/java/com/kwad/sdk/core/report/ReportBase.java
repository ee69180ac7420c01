package com.kwad.sdk.core.report;

import android.content.Context;

import com.kwad.sdk.commercial.CommercialLogger;
import com.kwad.sdk.commercial.ReportEventBuilder;
import com.kwad.sdk.core.JsonModel;

/**
 * A reporter for one kind of event: each report goes to the log server under the reporter's event name and
 * tag, with the type of the app that sent it.
 */
public class ReportBase {
    protected final Context context;
    private final String eventName;
    private final int appType;
    private final String tag;

    public ReportBase(Context context, String eventName, int appType, String tag) {
        this.context = context;
        this.eventName = eventName;
        this.appType = appType;
        this.tag = tag;
    }

    public void report(JsonModel event) {
        CommercialLogger.report(ReportEventBuilder.create().setEventName(eventName).setTag(tag, String.valueOf(appType))
                .setSampleRate(1.0d).setData(event));
    }
}
