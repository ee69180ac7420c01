package com.kwad.sdk.core.report;

import com.kwad.sdk.commercial.CommercialLogger;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Sends the SDK's report events (ReportManager's) to the log server. Each event is sent as it comes (no
 * batch cache is kept here); a realtime event says so in its post.
 */
public final class ReportSender {
    private ReportSender() {
    }

    public static void send(ReportEvent event) {
        send(event, false);
    }

    public static void send(ReportEvent event, boolean realtime) {
        event.prepare();
        JSONObject report = new JSONObject();
        JsonUtils.putValue(report, "actionList", new JSONArray().put(event.toJson()));
        JsonUtils.putValue(report, "realtime", realtime);
        CommercialLogger.send("report", report);
    }
}
