/*
 * Stores a DailyShowRecord, a last show time and a daily show count, as JSON and reads it back,
 * using the same cast-and-delegate pattern as the other JsonParser implementations in this
 * package.
 */
package com.kwad.sdk.core.json.parser;

import com.stringcodec.runtime.support.StringDecoder;
import com.kwad.components.ad.interstitial.dailycount.DailyShowRecord;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import obfuscated.strings.runtime.codec.decoder.ByteStringDecoder;

import org.json.JSONObject;

public final class InterstitialStyleInfoParser implements JsonParser {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseJson((DailyShowRecord) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toJson((DailyShowRecord) jsonModel, jsonObject);
    }

    private static void parseJson(DailyShowRecord dailyShowRecord, JSONObject jsonObject) {
        // Missing keys set both fields to 0, and a null object changes nothing.
        if (jsonObject != null) {
            dailyShowRecord.lastShowTime = jsonObject.optLong(ByteStringDecoder.decode(new byte[]{}, 11));
            dailyShowRecord.dailyShowCount = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 175));
        }
    }

    private static JSONObject toJson(DailyShowRecord dailyShowRecord, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Zero values are not written, so a record that was never shown produces an empty object,
        // which parses back to the same zeros.
        if (dailyShowRecord.lastShowTime != 0L) {
            JsonUtils.putValue(jsonObject, ByteStringDecoder.decode(new byte[]{}, 240), dailyShowRecord.lastShowTime);
        }
        if (dailyShowRecord.dailyShowCount != 0) {
            JsonUtils.putValue(jsonObject, ByteStringDecoder.decode(new byte[]{}, 27), dailyShowRecord.dailyShowCount);
        }
        return jsonObject;
    }
}
