/*
 * Moves a statistics record, with type, text, count, flag and two time values, between a
 * JSONObject and the StatInfo model. Parsing casts the model and reads each key with a default of
 * 0 or "". Building writes only the non-default fields, so a value that matches the default is
 * left out and parses back unchanged.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.report.model.StatInfo;
import com.kwad.sdk.utils.JsonUtils;

import com.text.codec.util.StringDecoder;

import app.text.crypto.codec.util.TextDecoder;

import org.json.JSONObject;

public final class StatInfoJsonParser implements JsonParser {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // Passing a model of another type makes this cast throw ClassCastException.
        parseStatInfo((StatInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return buildStatInfoJson((StatInfo) jsonModel, jSONObject);
    }


    /**
     * If the source is null, the model keeps all its current field values.
     */
    private static void parseStatInfo(StatInfo statInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        statInfo.statType = jSONObject.optInt(StringDecoder.decodeString(new byte[]{}, 170));
        statInfo.statText = jSONObject.optString(TextDecoder.decode(new byte[]{}, 102));
        // A JSON null becomes the text of JSONObject.NULL under optString, so it is turned into ""
        // and the builder treats it as absent.
        if (JSONObject.NULL.toString().equals(statInfo.statText)) {
            statInfo.statText = "";
        }
        statInfo.statCount = jSONObject.optInt(StringDecoder.decodeString(new byte[]{}, 131));
        statInfo.statFlag = jSONObject.optInt(StringDecoder.decodeString(new byte[]{}, 197));
        // Both time fields are longs read with optLong, so a missing key or non-numeric value
        // gives 0 and a fractional value is truncated, for example 1500.8 becomes 1500.
        statInfo.statTimeA = jSONObject.optLong(StringDecoder.decodeString(new byte[]{}, 136));
        statInfo.statTimeB = jSONObject.optLong(TextDecoder.decode(new byte[]{}, 135));
    }

    /**
     * When the caller passes an object, keys are added to it in place and that same instance is
     * returned.
     */
    private static JSONObject buildStatInfoJson(StatInfo statInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Zero is treated as unset for every numeric field, so a statType of 0 writes no key and
        // parses back as 0.
        if (statInfo.statType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 52), statInfo.statType);
        }
        if (statInfo.statText != null && !statInfo.statText.equals("")) {
            JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 168), statInfo.statText);
        }
        if (statInfo.statCount != 0) {
            JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 144), statInfo.statCount);
        }
        if (statInfo.statFlag != 0) {
            JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 86), statInfo.statFlag);
        }
        if (statInfo.statTimeA != 0) {
            JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 221), statInfo.statTimeA);
        }
        if (statInfo.statTimeB != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 98), statInfo.statTimeB);
        }
        return jSONObject;
    }
}
