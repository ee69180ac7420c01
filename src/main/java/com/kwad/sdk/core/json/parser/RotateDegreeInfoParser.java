/*
 * Maps AdMatrixInfo.RotateDegreeInfo, a pair of int fields, to and from a JSONObject, casting the
 * generic model before delegating to static helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.strings.decode.core.StringDecoder;

import org.json.JSONObject;

public final class RotateDegreeInfoParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        parseFromJson((AdMatrixInfo.RotateDegreeInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return toJson((AdMatrixInfo.RotateDegreeInfo) jsonModel, json);
    }

    private static void parseFromJson(AdMatrixInfo.RotateDegreeInfo rotateDegreeInfo, JSONObject json) {
        if (json != null) {
            // optInt gives 0 for a missing or non-numeric value, which is also the value toJson
            // omits.
            rotateDegreeInfo.rotateDegree = json.optInt(StringDecoder.decode(new byte[0], 235));
            rotateDegreeInfo.direction = json.optInt(StringDecoder.decode(new byte[0], 252));
        }
    }

    private static JSONObject toJson(AdMatrixInfo.RotateDegreeInfo rotateDegreeInfo, JSONObject json) {
        JSONObject result = json == null ? new JSONObject() : json;
        // Zero fields are not written, so a model with both fields at 0 produces an empty object
        // or leaves a supplied one unchanged.
        if (rotateDegreeInfo.rotateDegree != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[0], 190), rotateDegreeInfo.rotateDegree);
        }
        if (rotateDegreeInfo.direction != 0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[0], 195), rotateDegreeInfo.direction);
        }
        return result;
    }
}
