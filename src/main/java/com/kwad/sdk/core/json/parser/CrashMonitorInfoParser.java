/*
 * Copies the seven string fields of a CrashMonitorInfo between the model and a JSONObject, in both
 * directions. parseJson and toJson cast the generic JsonModel and hand it to the private
 * readFields and writeFields, which hold all the logic; passing any other model type throws
 * ClassCastException at the cast. Reading turns absent or JSON-null keys into empty strings, and
 * writing leaves out null or empty fields, so an empty field survives a write-then-read round trip
 * as an empty string. Each key name is produced at runtime by a decoder call instead of a literal.
 */
package com.kwad.sdk.core.json.parser;

import com.strings.codec.runtime.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.crash.online.monitor.config.CrashMonitorInfo;
import com.kwad.sdk.utils.JsonUtils;

import lib.strings.codec.shared.text.TextDecoder;

import org.json.JSONObject;

public final class CrashMonitorInfoParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readFields((CrashMonitorInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeFields((CrashMonitorInfo) jsonModel, json);
    }

    private static void readFields(CrashMonitorInfo crashMonitorInfo, JSONObject json) {
        // A null source returns at once and leaves every field as it was, rather than clearing it.
        if (json == null) {
            return;
        }
        crashMonitorInfo.appId = json.optString(StringDecoder.decode(new byte[]{}, 208));
        // optString yields an empty string for a missing key, but for an explicit JSON null it
        // yields the text "null"; this check maps that case, and a genuine "null" string, to
        // empty, so {key: null} reads as "". The same pattern repeats for each field below.
        if (JSONObject.NULL.toString().equals(crashMonitorInfo.appId)) {
            crashMonitorInfo.appId = "";
        }
        crashMonitorInfo.firstEntry = json.optString(TextDecoder.decode(new byte[]{}, 107));
        if (JSONObject.NULL.toString().equals(crashMonitorInfo.firstEntry)) {
            crashMonitorInfo.firstEntry = "";
        }
        crashMonitorInfo.secondEntry = json.optString(TextDecoder.decode(new byte[]{}, 24));
        if (JSONObject.NULL.toString().equals(crashMonitorInfo.secondEntry)) {
            crashMonitorInfo.secondEntry = "";
        }
        crashMonitorInfo.thirdEntry = json.optString(TextDecoder.decode(new byte[]{}, 90));
        if (JSONObject.NULL.toString().equals(crashMonitorInfo.thirdEntry)) {
            crashMonitorInfo.thirdEntry = "";
        }
        crashMonitorInfo.fourthEntry = json.optString(TextDecoder.decode(new byte[]{}, 206));
        if (JSONObject.NULL.toString().equals(crashMonitorInfo.fourthEntry)) {
            crashMonitorInfo.fourthEntry = "";
        }
        crashMonitorInfo.fifthEntry = json.optString(TextDecoder.decode(new byte[]{}, 151));
        if (JSONObject.NULL.toString().equals(crashMonitorInfo.fifthEntry)) {
            crashMonitorInfo.fifthEntry = "";
        }
        crashMonitorInfo.sixthEntry = json.optString(StringDecoder.decode(new byte[]{}, 86));
        if (JSONObject.NULL.toString().equals(crashMonitorInfo.sixthEntry)) {
            crashMonitorInfo.sixthEntry = "";
        }
    }

    private static JSONObject writeFields(CrashMonitorInfo crashMonitorInfo, JSONObject json) {
        // When the caller passes an object, the fields are added into it and that same instance is
        // returned; only a null argument gets a fresh JSONObject.
        JSONObject result = json == null ? new JSONObject() : json;
        // Null and empty strings are skipped, so the key is simply absent from the output; the
        // same rule guards each field below.
        if (crashMonitorInfo.appId != null && !crashMonitorInfo.appId.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 185), crashMonitorInfo.appId);
        }
        if (crashMonitorInfo.firstEntry != null && !crashMonitorInfo.firstEntry.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 32), crashMonitorInfo.firstEntry);
        }
        if (crashMonitorInfo.secondEntry != null && !crashMonitorInfo.secondEntry.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 129), crashMonitorInfo.secondEntry);
        }
        if (crashMonitorInfo.thirdEntry != null && !crashMonitorInfo.thirdEntry.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 5), crashMonitorInfo.thirdEntry);
        }
        if (crashMonitorInfo.fourthEntry != null && !crashMonitorInfo.fourthEntry.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 70), crashMonitorInfo.fourthEntry);
        }
        if (crashMonitorInfo.fifthEntry != null && !crashMonitorInfo.fifthEntry.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[]{}, 140), crashMonitorInfo.fifthEntry);
        }
        if (crashMonitorInfo.sixthEntry != null && !crashMonitorInfo.sixthEntry.equals("")) {
            JsonUtils.putValue(result, TextDecoder.decode(new byte[]{}, 174), crashMonitorInfo.sixthEntry);
        }
        return result;
    }
}
