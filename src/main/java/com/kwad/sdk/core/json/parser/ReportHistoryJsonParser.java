/*
 * Converts a ReportHistory to and from JSON: two long ids, two int fields and one string. Each
 * public method casts the model and passes it to a private static helper that does the field work.
 */
package com.kwad.sdk.core.json.parser;

import com.guard.runtime.text.StringDecryptor;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import shield.runtime.strings.codec.text.StringDecoder;

import org.json.JSONObject;

// Reads and writes ReportHistory; zero and empty values are left out.
public final class ReportHistoryJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        // The cast throws ClassCastException for any model that is not a ReportHistory.
        parseHistory((com.kwad.sdk.core.report.ReportHistory) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJsonHistory((com.kwad.sdk.core.report.ReportHistory) model, json);
    }

    private static void parseHistory(com.kwad.sdk.core.report.ReportHistory history, JSONObject json) {
        // A null object returns at once and leaves all fields unchanged.
        if (json == null) {
            return;
        }
        // optLong keeps the full 64-bit range of the ids, and a missing key gives 0.
        history.llsid = json.optLong(StringDecoder.decode(new byte[]{}, 57));
        history.creativeId = json.optLong(StringDecoder.decode(new byte[]{}, 98));
        history.score = json.optInt(StringDecoder.decode(new byte[]{}, 251));
        history.actionType = json.optInt(StringDecoder.decode(new byte[]{}, 33));
        history.source = json.optString(StringDecoder.decode(new byte[]{}, 101));
        // A JSON null comes back from optString as the text null, which is replaced with an empty
        // string.
        if (JSONObject.NULL.toString().equals(history.source)) {
            history.source = "";
        }
    }

    private static JSONObject toJsonHistory(com.kwad.sdk.core.report.ReportHistory history, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Each number is written only when it is non-zero: an llsid of 0 writes no key, while 42
        // writes 42.
        if (history.llsid != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 77), history.llsid);
        }
        if (history.creativeId != 0) {
            JsonUtils.putValue(json, StringDecryptor.decrypt(new byte[]{}, 82), history.creativeId);
        }
        if (history.score != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 178), history.score);
        }
        if (history.actionType != 0) {
            JsonUtils.putValue(json, StringDecryptor.decrypt(new byte[]{}, 186), history.actionType);
        }
        String source = history.source;
        // A null or empty source is skipped.
        if (source != null && !source.equals("")) {
            JsonUtils.putValue(json, StringDecryptor.decrypt(new byte[]{}, 68), history.source);
        }
        return json;
    }
}
