/*
 * Moves the two string fields of a TemplateEventBuilder into and out of a JSONObject. The public
 * parseJson and toJson cast the generic model, so any other model type throws ClassCastException.
 * Reading assigns optString results, which default to "", and converts the text "null" to "".
 * Writing skips each field that is null or empty, and the two fields are handled separately, so
 * one may be written while the other is left out.
 */
package com.kwad.sdk.core.json.parser;

import com.app.strings.crypto.TextDecoder;
import com.kwad.sdk.commercial.template.TemplateEventBuilder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.text.crypto.string.codec.StringDecoder;

import org.json.JSONObject;

public final class CommercialInfoJsonParser3 implements JsonParser {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readCommercialInfo((TemplateEventBuilder) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeCommercialInfo((TemplateEventBuilder) jsonModel, json);
    }

    private static void readCommercialInfo(TemplateEventBuilder templateEventBuilder, JSONObject json) {
        // A null source returns early, so both fields keep whatever values they held before.
        if (json == null) {
            return;
        }
        templateEventBuilder.primaryText = json.optString(StringDecoder.decode(new byte[]{}, 104));
        // For example, a key holding JSON null makes optString return "null", which this check
        // resets to "".
        if (JSONObject.NULL.toString().equals(templateEventBuilder.primaryText)) {
            templateEventBuilder.primaryText = "";
        }
        templateEventBuilder.secondaryText = json.optString(StringDecoder.decode(new byte[]{}, 165));
        if (JSONObject.NULL.toString().equals(templateEventBuilder.secondaryText)) {
            templateEventBuilder.secondaryText = "";
        }
    }

    private static JSONObject writeCommercialInfo(TemplateEventBuilder templateEventBuilder, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // A field that was never assigned may still be null; the null test keeps it out, along
        // with the empty string.
        if (templateEventBuilder.primaryText != null && !templateEventBuilder.primaryText.equals("")) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 104), templateEventBuilder.primaryText);
        }
        if (templateEventBuilder.secondaryText != null && !templateEventBuilder.secondaryText.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 140), templateEventBuilder.secondaryText);
        }
        return json;
    }
}
