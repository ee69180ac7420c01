/*
 * Serializes the six fields of a DetailBuilder (three strings, two booleans and one int) to and
 * from a JSONObject, with parseJson and toJson casting and delegating. Reading uses the opt
 * getters, which yield "", false or 0 for absent keys, and turns the text "null" into "" for each
 * string. Writing emits a field only when it differs from those defaults, so a read followed by a
 * write drops default-valued keys instead of writing them out.
 */
package com.kwad.sdk.core.json.parser;

import com.app.strings.crypto.TextDecoder;
import com.kwad.sdk.commercial.detail.DetailBuilder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.text.crypto.string.codec.StringDecoder;

import org.json.JSONObject;

public final class CommercialEventJsonParser implements JsonParser {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readCommercialEvent((DetailBuilder) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeCommercialEvent((DetailBuilder) jsonModel, json);
    }

    private static void readCommercialEvent(DetailBuilder detailBuilder, JSONObject json) {
        if (json == null) {
            return;
        }
        detailBuilder.methodName = json.optString(TextDecoder.decode(new byte[]{}, 195));
        // optString returns the text "null" when the key holds JSON null, because
        // JSONObject.NULL.toString() gives that text. This check maps it, and a literal "null"
        // string, to the empty string.
        if (JSONObject.NULL.toString().equals(detailBuilder.methodName)) {
            detailBuilder.methodName = "";
        }
        detailBuilder.primaryFlag = json.optBoolean(StringDecoder.decode(new byte[]{}, 156));
        // optInt also converts numeric strings, so a value of "3" yields 3, while anything it
        // cannot parse gives 0.
        detailBuilder.adNum = json.optInt(TextDecoder.decode(new byte[]{}, 183));
        detailBuilder.secondaryFlag = json.optBoolean(StringDecoder.decode(new byte[]{}, 151));
        detailBuilder.extraInfo = json.optString(TextDecoder.decode(new byte[]{}, 65));
        if (JSONObject.NULL.toString().equals(detailBuilder.extraInfo)) {
            detailBuilder.extraInfo = "";
        }
        detailBuilder.adSource = json.optString(StringDecoder.decode(new byte[]{}, 18));
        if (JSONObject.NULL.toString().equals(detailBuilder.adSource)) {
            detailBuilder.adSource = "";
        }
    }

    private static JSONObject writeCommercialEvent(DetailBuilder detailBuilder, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // The null-and-empty test matches the reader's normalization, so a name read as "" is left
        // out on write.
        if (detailBuilder.methodName != null && !detailBuilder.methodName.equals("")) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 200), detailBuilder.methodName);
        }
        // Booleans are written only when true; false is the optBoolean default and is omitted.
        if (detailBuilder.primaryFlag) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 183), detailBuilder.primaryFlag);
        }
        if (detailBuilder.adNum != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 182), detailBuilder.adNum);
        }
        if (detailBuilder.secondaryFlag) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 198), detailBuilder.secondaryFlag);
        }
        if (detailBuilder.extraInfo != null && !detailBuilder.extraInfo.equals("")) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 71), detailBuilder.extraInfo);
        }
        if (detailBuilder.adSource != null && !detailBuilder.adSource.equals("")) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 82), detailBuilder.adSource);
        }
        return json;
    }
}
