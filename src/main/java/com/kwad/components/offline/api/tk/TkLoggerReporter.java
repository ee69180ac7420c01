/*
 * Sends TK engine download and load events to CommercialLogger through one eagerly built
 * singleton; both public methods build the same report, so they differ only in the event name the
 * caller passes.
 */
package com.kwad.components.offline.api.tk;

import com.kwad.sdk.commercial.CommercialLogger;
import com.kwad.sdk.commercial.ReportEventBuilder;

import org.json.JSONObject;

/** Reports the TK engine's native-library downloads and loads to the log server. */
public final class TkLoggerReporter {
    private static final TkLoggerReporter INSTANCE = new TkLoggerReporter();

    private TkLoggerReporter() {
    }

    public static TkLoggerReporter get() {
        return INSTANCE;
    }

    public void reportTKSODownload(String eventName, JSONObject msg) {
        report(eventName, msg);
    }

    public void reportTKSOLoad(String eventName, JSONObject msg) {
        report(eventName, msg);
    }

    private static void report(String eventName, JSONObject msg) {
        // A sample rate of 1.0 asks for every such event to be reported rather than a share of
        // them.
        CommercialLogger.report(ReportEventBuilder.create().setEventName(eventName).setSampleRate(1.0d).setParams(msg));
    }
}
