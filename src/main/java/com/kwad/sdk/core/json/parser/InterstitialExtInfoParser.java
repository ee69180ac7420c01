/*
 * Serializes a DisplayFrequency record, which holds a last show time plus daily show and close
 * counts, through the JsonParser interface. Parsing fills the three fields from optional keys.
 * Writing emits only the non-zero fields, so an all-zero record becomes an empty object.
 */
package com.kwad.sdk.core.json.parser;

import com.stringcodec.runtime.support.StringDecoder;
import com.kwad.components.ad.interstitial.frequency.DisplayFrequency;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import obfuscated.strings.runtime.codec.decoder.ByteStringDecoder;

import org.json.JSONObject;

public final class InterstitialExtInfoParser implements JsonParser {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseJson((DisplayFrequency) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toJson((DisplayFrequency) jsonModel, jsonObject);
    }

    private static void parseJson(DisplayFrequency displayRecordV2, JSONObject jsonObject) {
        // A null object leaves the existing values in place; otherwise each missing key resets its
        // field to 0.
        if (jsonObject != null) {
            displayRecordV2.lastShowTime = jsonObject.optLong(StringDecoder.decode(new byte[]{}, 68));
            displayRecordV2.dailyShowCount = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 153));
            displayRecordV2.dailyCloseCount = jsonObject.optInt(ByteStringDecoder.decode(new byte[]{}, 213));
        }
    }

    private static JSONObject toJson(DisplayFrequency displayRecordV2, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Each check drops a zero value. For example, lastShowTime 0, dailyShowCount 2 and
        // dailyCloseCount 0 give an object with one key, which parses back to the same three
        // values.
        if (displayRecordV2.lastShowTime != 0L) {
            JsonUtils.putValue(jsonObject, ByteStringDecoder.decode(new byte[]{}, 200), displayRecordV2.lastShowTime);
        }
        if (displayRecordV2.dailyShowCount != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 137), displayRecordV2.dailyShowCount);
        }
        if (displayRecordV2.dailyCloseCount != 0) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 119), displayRecordV2.dailyCloseCount);
        }
        return jsonObject;
    }
}
