/*
 * Maps a reward-video interaction model to and from a JSONObject, one field per key, with every
 * key produced at run time by StringDecoder or SecondaryStringDecoder. parseJson and toJson cast
 * the generic JsonModel to AdMatrixInfo.RewardVideoInteractInfo and hand off to private static
 * helpers, so passing any other model type throws ClassCastException. Parsing fills the model in
 * place and nests a StyleInfo that parses its own sub-object. Serializing writes into the caller's
 * object or a new one, and leaves out empty strings and a zero style.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.strings.decode.core.StringDecoder;

import strings.decode.runtime.secondary.core.SecondaryStringDecoder;

import org.json.JSONObject;

public final class RewardVideoInteractInfoParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFromJson((AdMatrixInfo.RewardVideoInteractInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((AdMatrixInfo.RewardVideoInteractInfo) jsonModel, json);
    }

    private static void parseFromJson(AdMatrixInfo.RewardVideoInteractInfo rewardVideoInteractInfo, JSONObject json) {
        // A null input leaves every field of the model untouched, so nothing is reset.
        if (json != null) {
            rewardVideoInteractInfo.templateId = json.optString(StringDecoder.decode(new byte[0], 57));
            // optString turns a JSON null into the text "null"; comparing it with
            // JSONObject.NULL.toString() maps that case to an empty string, so a null value is
            // stored as "" rather than "null".
            if (JSONObject.NULL.toString().equals(rewardVideoInteractInfo.templateId)) {
                rewardVideoInteractInfo.templateId = "";
            }
            // Each fallback is built by parsing a decoded string with new Integer. This runs even
            // when the key is present, and it throws NumberFormatException if the string is not a
            // decimal integer.
            rewardVideoInteractInfo.showTime = json.optInt(StringDecoder.decode(new byte[0], 188), new Integer(SecondaryStringDecoder.decode(new byte[0], 225)).intValue());
            rewardVideoInteractInfo.duration = json.optInt(SecondaryStringDecoder.decode(new byte[0], 184), new Integer(StringDecoder.decode(new byte[0], 212)).intValue());
            rewardVideoInteractInfo.rewardTime = json.optInt(StringDecoder.decode(new byte[0], 216), new Integer(SecondaryStringDecoder.decode(new byte[0], 160)).intValue());
            rewardVideoInteractInfo.intervalShow = json.optInt(StringDecoder.decode(new byte[0], 131), new Integer(SecondaryStringDecoder.decode(new byte[0], 135)).intValue());
            rewardVideoInteractInfo.dayMaxLimit = json.optInt(SecondaryStringDecoder.decode(new byte[0], 155), new Integer(SecondaryStringDecoder.decode(new byte[0], 227)).intValue());
            rewardVideoInteractInfo.style = json.optInt(SecondaryStringDecoder.decode(new byte[0], 11));
            rewardVideoInteractInfo.successfulMsg = json.optString(SecondaryStringDecoder.decode(new byte[0], 0));
            if (JSONObject.NULL.toString().equals(rewardVideoInteractInfo.successfulMsg)) {
                rewardVideoInteractInfo.successfulMsg = "";
            }
            rewardVideoInteractInfo.errorMsg = json.optString(SecondaryStringDecoder.decode(new byte[0], 206));
            if (JSONObject.NULL.toString().equals(rewardVideoInteractInfo.errorMsg)) {
                rewardVideoInteractInfo.errorMsg = "";
            }
            // A fresh StyleInfo is created on every parse, even when the sub-object is missing; in
            // that case optJSONObject passes null to its parseJson.
            rewardVideoInteractInfo.styleInfo = new AdMatrixInfo.StyleInfo();
            rewardVideoInteractInfo.styleInfo.parseJson(json.optJSONObject(SecondaryStringDecoder.decode(new byte[0], 231)));
        }
    }

    private static JSONObject toJson(AdMatrixInfo.RewardVideoInteractInfo rewardVideoInteractInfo, JSONObject json) {
        // When an object is supplied, the fields are written into it and that same instance is
        // returned, so callers can merge several models into one JSONObject.
        JSONObject result = json == null ? new JSONObject() : json;
        if (rewardVideoInteractInfo.templateId != null && !rewardVideoInteractInfo.templateId.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[0], 2), rewardVideoInteractInfo.templateId);
        }
        // These five ints are written even when zero, unlike style below, so a zero survives a
        // round trip instead of being replaced by the parse-time fallback.
        JsonUtils.putValue(result, StringDecoder.decode(new byte[0], 211), rewardVideoInteractInfo.showTime);
        JsonUtils.putValue(result, SecondaryStringDecoder.decode(new byte[0], 115), rewardVideoInteractInfo.duration);
        JsonUtils.putValue(result, StringDecoder.decode(new byte[0], 64), rewardVideoInteractInfo.rewardTime);
        JsonUtils.putValue(result, StringDecoder.decode(new byte[0], 22), rewardVideoInteractInfo.intervalShow);
        JsonUtils.putValue(result, SecondaryStringDecoder.decode(new byte[0], 25), rewardVideoInteractInfo.dayMaxLimit);
        // Zero is skipped; parsing reads a missing key back as 0 through optInt, so the round trip
        // still agrees.
        if (rewardVideoInteractInfo.style != 0) {
            JsonUtils.putValue(result, SecondaryStringDecoder.decode(new byte[0], 97), rewardVideoInteractInfo.style);
        }
        if (rewardVideoInteractInfo.successfulMsg != null && !rewardVideoInteractInfo.successfulMsg.equals("")) {
            JsonUtils.putValue(result, SecondaryStringDecoder.decode(new byte[0], 105), rewardVideoInteractInfo.successfulMsg);
        }
        if (rewardVideoInteractInfo.errorMsg != null && !rewardVideoInteractInfo.errorMsg.equals("")) {
            JsonUtils.putValue(result, SecondaryStringDecoder.decode(new byte[0], 122), rewardVideoInteractInfo.errorMsg);
        }
        JsonUtils.putModel(result, StringDecoder.decode(new byte[0], 39), rewardVideoInteractInfo.styleInfo);
        return result;
    }
}
