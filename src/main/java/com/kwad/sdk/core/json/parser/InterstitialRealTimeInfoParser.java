/*
 * Converts an InterstitialRealTimeInfo, made of the renderType and monitorIndex longs and a
 * materialUrl string, to and from JSON. parseJson normalises materialUrl so that a missing key and
 * a JSON null both end up as an empty string. toJson leaves out zero numbers and null or empty
 * URLs, so all of these states serialise the same way.
 */
package com.kwad.sdk.core.json.parser;

import com.stringcodec.runtime.support.StringDecoder;
import com.kwad.components.ad.interstitial.report.realtime.model.InterstitialRealTimeInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import obfuscated.strings.runtime.codec.decoder.ByteStringDecoder;

import org.json.JSONObject;

public final class InterstitialRealTimeInfoParser implements JsonParser {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseJson((InterstitialRealTimeInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toJson((InterstitialRealTimeInfo) jsonModel, jsonObject);
    }

    private static void parseJson(InterstitialRealTimeInfo interstitialRealTimeInfo,
                                  JSONObject jsonObject) {
        // A null object skips every assignment, so materialUrl keeps whatever value it had, which
        // may be null.
        if (jsonObject != null) {
            interstitialRealTimeInfo.renderType = jsonObject.optLong(StringDecoder.decode(new byte[]{}, 224));
            interstitialRealTimeInfo.monitorIndex = jsonObject.optLong(StringDecoder.decode(new byte[]{}, 53));
            // optString returns an empty string when the key is absent.
            interstitialRealTimeInfo.materialUrl = jsonObject.optString(ByteStringDecoder.decode(new byte[]{}, 26));
            // A JSON null read as a string becomes "null"; store it as empty instead
            if (JSONObject.NULL.toString().equals(interstitialRealTimeInfo.materialUrl)) {
                // This also empties a genuine string value of "null", because the comparison
                // cannot tell it apart from a JSON null.
                interstitialRealTimeInfo.materialUrl = "";
            }
        }
    }

    private static JSONObject toJson(InterstitialRealTimeInfo interstitialRealTimeInfo,
                                     JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        if (interstitialRealTimeInfo.renderType != 0L) {
            JsonUtils.putValue(jsonObject, ByteStringDecoder.decode(new byte[]{}, 195), interstitialRealTimeInfo.renderType);
        }
        if (interstitialRealTimeInfo.monitorIndex != 0L) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 245), interstitialRealTimeInfo.monitorIndex);
        }
        // Null and empty are both skipped, so a model parsed from a JSON null or a missing key
        // writes no URL entry.
        if (interstitialRealTimeInfo.materialUrl != null && !interstitialRealTimeInfo.materialUrl.equals("")) {
            JsonUtils.putValue(jsonObject, ByteStringDecoder.decode(new byte[]{}, 124), interstitialRealTimeInfo.materialUrl);
        }
        return jsonObject;
    }
}
