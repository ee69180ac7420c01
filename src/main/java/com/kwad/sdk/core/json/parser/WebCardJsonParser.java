/*
 * Converts a WebCard to and from a JSONObject: an id, a title, an int type and a url. parseJson
 * reads all four with opt defaults and turns a JSON null string into "". toJson writes only
 * non-empty strings and a non-zero type into the given or a new object. This makes defaults and
 * absent keys the same. Keys come from decode calls.
 */
package com.kwad.sdk.core.json.parser;

import com.decoder.strings.impl.StringDecoder;
import com.kwad.components.core.webview.data.WebCard;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import obfuscation.runtime.strings.decode.impl.StringDecryptor;

import org.json.JSONObject;

public final class WebCardJsonParser implements JsonParser {

    @Override
    public final void parseJson(final JsonModel jsonModel, final JSONObject jsonObject) {
        // Throws ClassCastException if the model is not a WebCard. A null JSONObject returns
        // without touching the model.
        applyJson((WebCard) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(final JsonModel jsonModel, final JSONObject jsonObject) {
        return toJson((WebCard) jsonModel, jsonObject);
    }

    private static void applyJson(final WebCard webCard, final JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        webCard.cardId = jsonObject.optString(StringDecryptor.decode(new byte[]{}, 182));
        // A JSON null is read as the text "null" and replaced with "", so it matches a missing
        // key.
        if (JSONObject.NULL.toString().equals(webCard.cardId)) {
            webCard.cardId = "";
        }
        webCard.cardTitle = jsonObject.optString(StringDecryptor.decode(new byte[]{}, 82));
        if (JSONObject.NULL.toString().equals(webCard.cardTitle)) {
            webCard.cardTitle = "";
        }
        // optInt gives 0 if the key is missing or the value cannot be turned into a number.
        webCard.cardType = jsonObject.optInt(StringDecryptor.decode(new byte[]{}, 124));
        webCard.cardUrl = jsonObject.optString(StringDecoder.decode(new byte[]{}, 30));
        if (JSONObject.NULL.toString().equals(webCard.cardUrl)) {
            webCard.cardUrl = "";
        }
    }

    private static JSONObject toJson(final WebCard webCard, JSONObject jsonObject) {
        // The caller's object, if any, is filled in place and returned.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Skipping null and "" means an empty id leaves no key at all in the output.
        if (webCard.cardId != null && !webCard.cardId.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decode(new byte[]{}, 142), webCard.cardId);
        }
        if (webCard.cardTitle != null && !webCard.cardTitle.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decode(new byte[]{}, 79), webCard.cardTitle);
        }
        // A zero type is omitted because reading it back produces 0 anyway.
        if (webCard.cardType != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 42), webCard.cardType);
        }
        if (webCard.cardUrl != null && !webCard.cardUrl.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 102), webCard.cardUrl);
        }
        return jsonObject;
    }
}
