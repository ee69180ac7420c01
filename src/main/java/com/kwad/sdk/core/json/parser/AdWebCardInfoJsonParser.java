/*
 * Copies an ad web card's settings between a JSONObject and an AdWebCardInfo model, in both
 * directions, for callers that hold only the generic JsonParser interface. Parsing casts the model
 * and fills each field through org.json's lenient opt getters, so a missing or mistyped key gives
 * 0 or an empty string instead of an exception. Building writes only the fields that hold a
 * non-default value, so a field left at 0 or "" after parsing is again absent on output.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdStyleInfo;
import com.kwad.sdk.utils.JsonUtils;

import com.text.codec.util.StringDecoder;

import app.text.crypto.codec.util.TextDecoder;

import org.json.JSONObject;

public final class AdWebCardInfoJsonParser implements JsonParser {

    /**
     * The cast throws ClassCastException when a model of any other type is passed, since the
     * interface cannot check this at compile time.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseWebCardInfo((AdStyleInfo.PlayEndInfo.AdWebCardInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return buildWebCardJson((AdStyleInfo.PlayEndInfo.AdWebCardInfo) jsonModel, jSONObject);
    }


    /**
     * A null source returns at once and leaves every field of the model as it was, rather than
     * resetting it.
     */
    private static void parseWebCardInfo(AdStyleInfo.PlayEndInfo.AdWebCardInfo adWebCardInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        adWebCardInfo.typeLandscape = jSONObject.optLong(TextDecoder.decode(new byte[]{}, 193));
        adWebCardInfo.typePortrait = jSONObject.optLong(StringDecoder.decodeString(new byte[]{}, 156));
        adWebCardInfo.cardUrl = jSONObject.optString(TextDecoder.decode(new byte[]{}, 44));
        // A JSON null read through optString comes back as the text of JSONObject.NULL, so it is
        // mapped to "" and the builder then omits the key instead of writing that word as a real
        // URL.
        if (JSONObject.NULL.toString().equals(adWebCardInfo.cardUrl)) {
            adWebCardInfo.cardUrl = "";
        }
        adWebCardInfo.cardData = jSONObject.optString(TextDecoder.decode(new byte[]{}, 134));
        if (JSONObject.NULL.toString().equals(adWebCardInfo.cardData)) {
            adWebCardInfo.cardData = "";
        }
        // optInt truncates a fractional number, so 2.9 in the source is stored as 2.
        adWebCardInfo.cardShowPlayCount = jSONObject.optInt(StringDecoder.decodeString(new byte[]{}, 70));
        adWebCardInfo.cardShowTime = jSONObject.optLong(StringDecoder.decodeString(new byte[]{}, 209));
        adWebCardInfo.cardDelayTime = jSONObject.optLong(TextDecoder.decode(new byte[]{}, 227));
    }

    /**
     * When the caller passes an object, it is mutated and returned, and keys it already holds stay
     * unless a key below overwrites them.
     */
    private static JSONObject buildWebCardJson(AdStyleInfo.PlayEndInfo.AdWebCardInfo adWebCardInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Zero means unset here, so a typeLandscape of 0 writes no key, and parsing that output
        // gives 0 again.
        if (adWebCardInfo.typeLandscape != 0) {
            JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 42), adWebCardInfo.typeLandscape);
        }
        if (adWebCardInfo.typePortrait != 0) {
            JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 105), adWebCardInfo.typePortrait);
        }
        if (adWebCardInfo.cardUrl != null && !adWebCardInfo.cardUrl.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 83), adWebCardInfo.cardUrl);
        }
        if (adWebCardInfo.cardData != null && !adWebCardInfo.cardData.equals("")) {
            JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 138), adWebCardInfo.cardData);
        }
        if (adWebCardInfo.cardShowPlayCount != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 88), adWebCardInfo.cardShowPlayCount);
        }
        if (adWebCardInfo.cardShowTime != 0) {
            JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 211), adWebCardInfo.cardShowTime);
        }
        if (adWebCardInfo.cardDelayTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 109), adWebCardInfo.cardDelayTime);
        }
        return jSONObject;
    }
}
