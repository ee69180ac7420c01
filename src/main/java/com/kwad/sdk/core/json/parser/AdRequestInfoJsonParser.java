/*
 * Reads and writes the four numeric fields of an AdRequestInfo against a JSONObject. parseJson and
 * toJson cast the model and delegate to private static helpers. Parsing relies on the optInt and
 * optLong defaults for absent keys, and serialization writes only non-zero values, so a zero field
 * makes the round trip and comes back as zero.
 */
package com.kwad.sdk.core.json.parser;

import com.stringguard.runtime.decode.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.request.model.AdRequestInfo;
import com.kwad.sdk.utils.JsonUtils;

import stringguard.keys.runtime.decode.support.KeyStringDecoder;

import org.json.JSONObject;

public final class AdRequestInfoJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseRequestInfo((AdRequestInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toRequestInfoJson((AdRequestInfo) model, json);
    }

    /**
     * requestTimestamp is read with optLong because the field takes a long; reading it with optInt
     * would cut off values outside the int range.
     */
    private static void parseRequestInfo(AdRequestInfo request, JSONObject json) {
        if (json != null) {
            request.adStyle = json.optInt(StringDecoder.decode(new byte[]{}, 19));
            request.taskType = json.optInt(StringDecoder.decode(new byte[]{}, 89));
            request.count = json.optInt(KeyStringDecoder.decode(new byte[]{}, 195));
            request.requestTimestamp = json.optLong(KeyStringDecoder.decode(new byte[]{}, 46));
        }
    }

    /**
     * Each field is put only when it is non-zero, so a count of 0 leaves no entry for its key.
     */
    private static JSONObject toRequestInfoJson(AdRequestInfo request, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (request.adStyle != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 249), request.adStyle);
        }
        if (request.taskType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 16), request.taskType);
        }
        if (request.count != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 71), request.count);
        }
        // A timestamp of 0 counts as unset and is skipped, just as the int fields are.
        if (request.requestTimestamp != 0) {
            JsonUtils.putValue(json, KeyStringDecoder.decode(new byte[]{}, 188), request.requestTimestamp);
        }
        return json;
    }
}
