/*
 * Converts the two counters of a ReportEvent.ReportDetail to and from JSON. parseJson and toJson
 * each cast the model and delegate to a private static helper.
 */
package com.kwad.sdk.core.json.parser;

import com.guard.runtime.text.StringDecryptor;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.report.ReportEvent;
import com.kwad.sdk.utils.JsonUtils;

import shield.runtime.strings.codec.text.StringDecoder;

import org.json.JSONObject;

// Reads and writes ReportEvent.ReportDetail; zero values are left out.
public final class ReportCountJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseCounts((ReportEvent.ReportDetail) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJsonCounts((ReportEvent.ReportDetail) model, json);
    }

    private static void parseCounts(ReportEvent.ReportDetail reportDetail, JSONObject json) {
        // A null object leaves both counters unchanged.
        if (json == null) {
            return;
        }
        // optInt returns 0 for a missing or non-numeric key, so an absent counter reads as 0.
        reportDetail.retryCount = json.optInt(StringDecryptor.decrypt(new byte[]{}, 53));
        reportDetail.failCount = json.optInt(StringDecryptor.decrypt(new byte[]{}, 241));
    }

    private static JSONObject toJsonCounts(ReportEvent.ReportDetail reportDetail, JSONObject json) {
        if (json == null) {
            // A null target gets a new object; otherwise the counters are added to the caller's
            // object, which is then returned.
            json = new JSONObject();
        }
        // A counter of 0 writes no key, so a detail with both counts at 0 leaves the object as it
        // was.
        if (reportDetail.retryCount != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 70), reportDetail.retryCount);
        }
        if (reportDetail.failCount != 0) {
            JsonUtils.putValue(json, StringDecryptor.decrypt(new byte[]{}, 131), reportDetail.failCount);
        }
        return json;
    }
}
