/*
 * Converts the two string fields of an LlsidEventBuilder between the model and a JSONObject, with
 * parseJson and toJson casting the generic model and delegating to private static helpers. The
 * reader stores "" for keys that are missing or hold JSON null. The writer leaves out any field
 * that is null or "", so the empty string stands for an absent value in both directions.
 */
package com.kwad.sdk.core.json.parser;

import com.app.strings.crypto.TextDecoder;
import com.kwad.sdk.commercial.template.LlsidEventBuilder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.text.crypto.string.codec.StringDecoder;

import org.json.JSONObject;

public final class CommercialExtJsonParser implements JsonParser {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readCommercialExt((LlsidEventBuilder) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeCommercialExt((LlsidEventBuilder) jsonModel, json);
    }

    private static void readCommercialExt(LlsidEventBuilder llsidEventBuilder, JSONObject json) {
        if (json == null) {
            return;
        }
        llsidEventBuilder.primaryText = json.optString(StringDecoder.decode(new byte[]{}, 9));
        // optString renders a JSON null as the four-character text "null"; replacing it keeps that
        // text from being stored as real content.
        if (JSONObject.NULL.toString().equals(llsidEventBuilder.primaryText)) {
            llsidEventBuilder.primaryText = "";
        }
        llsidEventBuilder.secondaryText = json.optString(StringDecoder.decode(new byte[]{}, 114));
        if (JSONObject.NULL.toString().equals(llsidEventBuilder.secondaryText)) {
            llsidEventBuilder.secondaryText = "";
        }
    }

    private static JSONObject writeCommercialExt(LlsidEventBuilder llsidEventBuilder, JSONObject json) {
        // With a null target a new object is created and returned; otherwise the given object is
        // changed in place and returned.
        if (json == null) {
            json = new JSONObject();
        }
        if (llsidEventBuilder.primaryText != null && !llsidEventBuilder.primaryText.equals("")) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 250), llsidEventBuilder.primaryText);
        }
        // A string of only whitespace, such as " ", is not empty, so it is written.
        if (llsidEventBuilder.secondaryText != null && !llsidEventBuilder.secondaryText.equals("")) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 2), llsidEventBuilder.secondaryText);
        }
        return json;
    }
}
