/*
 * Converts a PayloadModel to and from a JSONObject: a url, a title and a full-screen flag.
 * parseJson turns missing keys and JSON null strings into "" and false. toJson writes only
 * non-empty strings and a true flag, into the caller's object or a new one. Keys are produced by
 * decode calls.
 */
package com.kwad.sdk.core.json.parser;

import com.decoder.strings.impl.StringDecoder;
import com.kwad.components.core.webview.tachikoma.model.PayloadModel;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import obfuscation.runtime.strings.decode.impl.StringDecryptor;

import org.json.JSONObject;

public final class TachikomaPageJsonParser implements JsonParser {

    @Override
    public final void parseJson(final JsonModel jsonModel, final JSONObject jsonObject) {
        // Throws ClassCastException if the model is not a PayloadModel. A null JSONObject leaves
        // every field unchanged.
        applyJson((PayloadModel) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(final JsonModel jsonModel, final JSONObject jsonObject) {
        return toJson((PayloadModel) jsonModel, jsonObject);
    }

    private static void applyJson(final PayloadModel payloadModel, final JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        payloadModel.url = jsonObject.optString(StringDecryptor.decode(new byte[]{}, 63));
        // optString gives "null" as text for a JSON null value, so the check folds that case into
        // "".
        if (JSONObject.NULL.toString().equals(payloadModel.url)) {
            payloadModel.url = "";
        }
        payloadModel.title = jsonObject.optString(StringDecryptor.decode(new byte[]{}, 185));
        if (JSONObject.NULL.toString().equals(payloadModel.title)) {
            payloadModel.title = "";
        }
        // optBoolean returns false when the key is missing or the value is not a boolean or a
        // "true"/"false" string.
        payloadModel.fullScreen = jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, 220));
    }

    private static JSONObject toJson(final PayloadModel payloadModel, JSONObject jsonObject) {
        if (jsonObject == null) {
            // A given object is mutated and returned as the same instance.
            jsonObject = new JSONObject();
        }
        // Null and empty strings are both left out of the output.
        if (payloadModel.url != null && !payloadModel.url.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decode(new byte[]{}, 165), payloadModel.url);
        }
        if (payloadModel.title != null && !payloadModel.title.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 170), payloadModel.title);
        }
        // false is never written, because the missing key already reads back as false.
        if (payloadModel.fullScreen) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decode(new byte[]{}, 186), payloadModel.fullScreen);
        }
        return jsonObject;
    }
}
