/*
 * Reads and writes an aggregation card's timing settings, two ints and one long, between a
 * JSONObject and the AggregationCardInfo model. Parsing casts the model and fills the fields.
 * Building skips only the two ints when they are 0 and always writes the long.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import com.text.codec.util.StringDecoder;

import app.text.crypto.codec.util.TextDecoder;

import org.json.JSONObject;

public final class AggregationCardInfoJsonParser implements JsonParser {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // Any model that is not an AggregationCardInfo makes this cast throw ClassCastException.
        parseAggregationCardInfo((AdMatrixInfo.AggregationCardInfo) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return buildAggregationCardJson((AdMatrixInfo.AggregationCardInfo) jsonModel, jSONObject);
    }


    /**
     * A null source leaves the model untouched.
     */
    private static void parseAggregationCardInfo(AdMatrixInfo.AggregationCardInfo aggregationCardInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        aggregationCardInfo.changeTime = jSONObject.optInt(StringDecoder.decodeString(new byte[]{}, 60));
        aggregationCardInfo.maxTimesPerDay = jSONObject.optInt(TextDecoder.decode(new byte[]{}, 111));
        // The fallback for a missing or non-numeric key comes from a decoded string parsed as a
        // long, so that text must be a valid long or the constructor throws NumberFormatException
        // each time this runs, even when the key is present.
        aggregationCardInfo.intervalTime = jSONObject.optLong(StringDecoder.decodeString(new byte[]{}, 27), new Long(StringDecoder.decodeString(new byte[]{}, 121)).longValue());
    }

    /**
     * Passing null gets a new object; otherwise the given one is filled in place and returned.
     */
    private static JSONObject buildAggregationCardJson(AdMatrixInfo.AggregationCardInfo aggregationCardInfo, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        if (aggregationCardInfo.changeTime != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 245), aggregationCardInfo.changeTime);
        }
        if (aggregationCardInfo.maxTimesPerDay != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 144), aggregationCardInfo.maxTimesPerDay);
        }
        // intervalTime is written even when it is 0, because a missing key would parse to the
        // nonzero-capable default above instead of 0, so skipping it would change the value on a
        // round trip.
        JsonUtils.putValue(jSONObject, StringDecoder.decodeString(new byte[]{}, 7), aggregationCardInfo.intervalTime);
        return jSONObject;
    }
}
