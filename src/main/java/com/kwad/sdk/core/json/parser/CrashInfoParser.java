/*
 * Converts crash information, three lists of strings plus a duration, to and from JSON. Parsing
 * always replaces the three lists with new ArrayLists filled from JSON arrays and reads the
 * duration with a fallback. Building writes all four fields unconditionally through
 * JsonUtils.putValue. Both public methods cast the generic model to CrashInfo.
 */
package com.kwad.sdk.core.json.parser;

import com.app.strings.codec.TextDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.crash.CrashInfo;
import com.kwad.sdk.utils.JsonUtils;

import java.util.ArrayList;

import app.text.crypto.StringDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

public final class CrashInfoParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseCrashInfo((com.kwad.sdk.crash.CrashInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return buildCrashInfoJson((com.kwad.sdk.crash.CrashInfo) model, json);
    }

    private static void parseCrashInfo(CrashInfo crashInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // A new list is assigned before the array is checked, so a missing array yields an empty
        // list, not null, and any earlier contents are discarded.
        crashInfo.stacks = new ArrayList<>();
        JSONArray stacksArray = json.optJSONArray(TextDecoder.decode(new byte[]{}, 254));
        if (stacksArray != null) {
            for (int i = 0; i < stacksArray.length(); i++) {
                // opt returns null for a JSON null entry, which the cast allows, so the list may
                // hold nulls; an entry of any non-string type raises ClassCastException and stops
                // the parse partway.
                crashInfo.stacks.add((String) stacksArray.opt(i));
            }
        }
        crashInfo.logs = new ArrayList<>();
        JSONArray logsArray = json.optJSONArray(TextDecoder.decode(new byte[]{}, 140));
        if (logsArray != null) {
            for (int i = 0; i < logsArray.length(); i++) {
                crashInfo.logs.add((String) logsArray.opt(i));
            }
        }
        crashInfo.threads = new ArrayList<>();
        JSONArray threadsArray = json.optJSONArray(TextDecoder.decode(new byte[]{}, 240));
        if (threadsArray != null) {
            for (int i = 0; i < threadsArray.length(); i++) {
                crashInfo.threads.add((String) threadsArray.opt(i));
            }
        }
        // The fallback duration, used when the key is missing or not numeric, is a double parsed
        // from a decoded string each call.
        crashInfo.duration = json.optDouble(TextDecoder.decode(new byte[]{}, 72), new Double(StringDecoder.decode(new byte[]{}, 109)).doubleValue());
    }

    private static JSONObject buildCrashInfoJson(CrashInfo crashInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Unlike the other parsers, no emptiness check guards these writes, so empty lists and a
        // zero duration are still handed to putValue.
        JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 92), crashInfo.stacks);
        JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 51), crashInfo.logs);
        JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 46), crashInfo.threads);
        JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 131), crashInfo.duration);
        return json;
    }
}
