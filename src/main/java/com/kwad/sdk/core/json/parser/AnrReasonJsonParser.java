/*
 * Copies the three text fields of an AnrReason between the model and a JSONObject, in both
 * directions. parseJson and toJson only cast the generic JsonModel and pass it to static helpers,
 * so the model must be an AnrReason; any other JsonModel throws ClassCastException. Reading turns
 * missing and null values into empty strings, and writing leaves empty ones out, so an empty field
 * and an absent key count as the same thing.
 */
package com.kwad.sdk.core.json.parser;

import com.textcrypt.runtime.util.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.crash.model.message.AnrReason;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

public final class AnrReasonJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        fieldsFromJson((AnrReason) jsonModel, jSONObject);
    }
    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return fieldsToJson((AnrReason) jsonModel, jSONObject);
    }

    private static void fieldsFromJson(AnrReason anrReason, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        anrReason.mTag = jSONObject.optString(app.text.crypto.runtime.strings.StringDecoder.decode(new byte[]{}, 160));
        // optString renders a JSON null as the text null, which is also what
        // JSONObject.NULL.toString() gives. So both a JSON null and the literal string null become
        // an empty field, and a missing key already yields an empty string.
        if (JSONObject.NULL.toString().equals(anrReason.mTag)) {
            anrReason.mTag = "";
        }
        anrReason.mShortMsg = jSONObject.optString(app.text.crypto.runtime.strings.StringDecoder.decode(new byte[]{}, 41));
        if (JSONObject.NULL.toString().equals(anrReason.mShortMsg)) {
            anrReason.mShortMsg = "";
        }
        anrReason.mLongMsg = jSONObject.optString(app.text.crypto.runtime.strings.StringDecoder.decode(new byte[]{}, 123));
        if (JSONObject.NULL.toString().equals(anrReason.mLongMsg)) {
            anrReason.mLongMsg = "";
        }
    }

    private static JSONObject fieldsToJson(AnrReason anrReason, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Null or empty fields are skipped, so the output carries only keys that have text. An
        // object supplied by the caller keeps whatever keys it already had.
        if (anrReason.mTag != null && !anrReason.mTag.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 240), anrReason.mTag);
        }
        if (anrReason.mShortMsg != null && !anrReason.mShortMsg.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 7), anrReason.mShortMsg);
        }
        if (anrReason.mLongMsg != null && !anrReason.mLongMsg.equals("")) {
            JsonUtils.putValue(jSONObject, app.text.crypto.runtime.strings.StringDecoder.decode(new byte[]{}, 26), anrReason.mLongMsg);
        }
        return jSONObject;
    }
}
