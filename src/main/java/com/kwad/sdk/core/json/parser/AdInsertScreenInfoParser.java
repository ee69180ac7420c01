/*
 * Reads an interstitial-screen ad configuration from a JSONObject into an
 * AdInfo.AdInsertScreenInfo and writes it back out, through the JsonParser entry points parseJson
 * and toJson. Each entry point casts the model and delegates to a private static helper. Reading
 * fills every field with optInt, optBoolean or optString, so a missing key gives that method's
 * fallback. Writing skips fields that hold their zero, false or empty default, except the two
 * fields whose read has an explicit fallback.
 */
package com.kwad.sdk.core.json.parser;

import com.app.strings.codec.TextDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.text.crypto.StringDecoder;

import org.json.JSONObject;

public final class AdInsertScreenInfoParser implements JsonParser {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        // The cast assumes the caller passes an AdInsertScreenInfo; any other JsonModel throws
        // ClassCastException here.
        parseInsertScreenInfo((AdInfo.AdInsertScreenInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildInsertScreenJson((AdInfo.AdInsertScreenInfo) jsonModel, jsonObject);
    }

    private static void parseInsertScreenInfo(AdInfo.AdInsertScreenInfo adInsertScreenInfo, JSONObject json) {
        // A null source leaves every field of the model unchanged, including values from an
        // earlier parse.
        if (json == null) {
            return;
        }
        adInsertScreenInfo.cycleAggregateSwitch = json.optBoolean(TextDecoder.decode(new byte[]{}, 7));
        // The fallback is built by parsing a decoded string as an integer, so a non-numeric
        // decoded value would throw NumberFormatException even when the key is present.
        adInsertScreenInfo.cycleAggregateDailyShowCount = json.optInt(StringDecoder.decode(new byte[]{}, 109),
                new Integer(TextDecoder.decode(new byte[]{}, 72)).intValue());
        adInsertScreenInfo.cycleAggregateStyle = json.optInt(TextDecoder.decode(new byte[]{}, 23));
        adInsertScreenInfo.cycleAggregateInterval = json.optInt(StringDecoder.decode(new byte[]{}, 97),
                new Integer(StringDecoder.decode(new byte[]{}, 130)).intValue());
        adInsertScreenInfo.autoCloseTime = json.optInt(StringDecoder.decode(new byte[]{}, 179));
        adInsertScreenInfo.retainWindowStyle = json.optInt(TextDecoder.decode(new byte[]{}, 168));
        adInsertScreenInfo.retainWindowText = json.optString(TextDecoder.decode(new byte[]{}, 172));
        // A JSON null read through optString comes back as the text of JSONObject.NULL; this turns
        // that text into an empty string so that buildInsertScreenJson then omits the field.
        if (JSONObject.NULL.toString().equals(adInsertScreenInfo.retainWindowText)) {
            adInsertScreenInfo.retainWindowText = "";
        }
        adInsertScreenInfo.retainWindowBasedAdShowCount = json.optInt(TextDecoder.decode(new byte[]{}, 71));
        adInsertScreenInfo.retainWindowDailyShowCount = json.optInt(StringDecoder.decode(new byte[]{}, 161));
    }

    private static JSONObject buildInsertScreenJson(AdInfo.AdInsertScreenInfo adInsertScreenInfo, JSONObject jsonObject) {
        // With a null target a fresh object is built; otherwise the fields are added into the
        // caller's object, which is then returned.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // False is left out because optBoolean reads a missing key as false, so leaving it out
        // loses nothing.
        if (adInsertScreenInfo.cycleAggregateSwitch) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 129), adInsertScreenInfo.cycleAggregateSwitch);
        }
        // Written even when zero, unlike the guarded fields, because on read a missing key takes
        // the decoded fallback rather than zero.
        JsonUtils.putValue(jsonObject, TextDecoder.decode(new byte[]{}, 12), adInsertScreenInfo.cycleAggregateDailyShowCount);
        if (adInsertScreenInfo.cycleAggregateStyle != 0) {
            JsonUtils.putValue(jsonObject, TextDecoder.decode(new byte[]{}, 91), adInsertScreenInfo.cycleAggregateStyle);
        }
        JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 41), adInsertScreenInfo.cycleAggregateInterval);
        if (adInsertScreenInfo.autoCloseTime != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 45), adInsertScreenInfo.autoCloseTime);
        }
        if (adInsertScreenInfo.retainWindowStyle != 0) {
            JsonUtils.putValue(jsonObject, TextDecoder.decode(new byte[]{}, 154), adInsertScreenInfo.retainWindowStyle);
        }
        // Null and empty text are both left out, so an absent key and the text that was reset
        // above end up the same.
        if (adInsertScreenInfo.retainWindowText != null && !adInsertScreenInfo.retainWindowText.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 210), adInsertScreenInfo.retainWindowText);
        }
        if (adInsertScreenInfo.retainWindowBasedAdShowCount != 0) {
            JsonUtils.putValue(jsonObject, TextDecoder.decode(new byte[]{}, 83), adInsertScreenInfo.retainWindowBasedAdShowCount);
        }
        if (adInsertScreenInfo.retainWindowDailyShowCount != 0) {
            JsonUtils.putValue(jsonObject, TextDecoder.decode(new byte[]{}, 217), adInsertScreenInfo.retainWindowDailyShowCount);
        }
        // Returns the same object that was filled, whether it was passed in or newly built.
        return jsonObject;
    }
}
