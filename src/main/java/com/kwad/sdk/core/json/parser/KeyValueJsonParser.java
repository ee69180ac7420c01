/*
 * Maps a KeyValue model to and from a JSON object that holds two string fields. parseJson and
 * toJson cast the generic model and hand it to private static helpers. Parsing copies key and
 * value out of the object. Building writes only the non-empty fields, into either the caller's
 * object or a new one.
 */
package com.kwad.sdk.core.json.parser;

import app.text.crypto.bytes.decoder.ByteStringDecoder;
import com.guard.strings.runtime.StringDecoder;
import com.kwad.components.core.webview.jshandler.keyvalue.KeyValue;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;

import org.json.JSONObject;

public final class KeyValueJsonParser implements JsonParser {

    /**
     * The cast throws ClassCastException for any model that is not a KeyValue, and toJson casts
     * the same way.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseKeyValue((KeyValue) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return buildKeyValueJson((KeyValue) jsonModel, jSONObject);
    }

    private static void parseKeyValue(KeyValue keyValue, JSONObject jSONObject) {
        // A null object returns early and leaves the model's current key and value as they were.
        if (jSONObject == null) {
            return;
        }
        // optString gives "" when the key is missing.
        keyValue.key = jSONObject.optString(ByteStringDecoder.decode(new byte[]{}, 246));
        // optString returns the text "null" for a JSON null, so that case and a literal "null"
        // string both end up as "".
        if (JSONObject.NULL.toString().equals(keyValue.key)) {
            keyValue.key = "";
        }
        keyValue.value = jSONObject.optString(ByteStringDecoder.decode(new byte[]{}, 209));
        if (JSONObject.NULL.toString().equals(keyValue.value)) {
            keyValue.value = "";
        }
    }

    private static JSONObject buildKeyValueJson(KeyValue keyValue, JSONObject jSONObject) {
        // When the caller passes no target object, a fresh one is created and returned, so the
        // result is never null.
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String str = keyValue.key;
        // Null or empty fields are skipped, so a model that parsed an empty object adds no entries
        // here.
        if (str != null && !str.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 120), keyValue.key);
        }
        String str2 = keyValue.value;
        if (str2 != null && !str2.equals("")) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, ByteStringDecoder.decode(new byte[]{}, 36), keyValue.value);
        }
        return jSONObject;
    }
}
