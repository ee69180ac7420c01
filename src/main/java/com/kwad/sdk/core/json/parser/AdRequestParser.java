/*
 * Converts an AdRequestModel to and from a JSONObject. Each interface method casts the JsonModel
 * and calls a private static helper, and each key is produced by a StringDecoder or TextDecoder
 * call made at that access. Parsing turns string values equal to JSON null's text into empty
 * strings. Writing leaves out empty strings and zero numbers, so absent, null, empty and zero
 * values all end up looking the same.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.request.model.AdRequestModel;
import com.kwad.sdk.utils.JsonUtils;

import com.app.text.crypto.StringDecoder;
import app.strings.crypto.text.codec.TextDecoder;

import org.json.JSONObject;

public final class AdRequestParser implements JsonParser {

    /**
     * A null object leaves the model untouched. Missing keys give "" for strings and 0 for ints,
     * because those are the defaults optString and optInt fall back to.
     */
    private static void parseRequestFields(AdRequestModel adRequestModel, JSONObject jSONObject) {
        if (jSONObject != null) {
            adRequestModel.requestId = jSONObject.optString(TextDecoder.decode(new byte[]{}, 239));
            // optString renders a JSON null as the text "null", so this check turns both that and
            // a literal "null" string into "". For example, a null requestId is stored as "" and
            // is then skipped by toJson.
            if (JSONObject.NULL.toString().equals(adRequestModel.requestId)) {
                adRequestModel.requestId = "";
            }
            adRequestModel.extraData = jSONObject.optString(StringDecoder.decode(new byte[]{}, 251));
            if (JSONObject.NULL.toString().equals(adRequestModel.extraData)) {
                adRequestModel.extraData = "";
            }
            adRequestModel.requestType = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 141));
            adRequestModel.requestCount = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 129));
        }
    }

    /**
     * Adds fields into the given object, or into a new one when it is null, and returns it so that
     * the caller receives a single object either way.
     */
    private static JSONObject toJsonRequestFields(AdRequestModel adRequestModel, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String requestId = adRequestModel.requestId;
        if (!(requestId == null || requestId.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 136), adRequestModel.requestId);
        }
        String extraData = adRequestModel.extraData;
        if (!(extraData == null || extraData.equals(""))) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 109), adRequestModel.extraData);
        }
        int requestType = adRequestModel.requestType;
        // A requestType of 0 is treated as unset: 3 is written, 0 is omitted, and a later parse of
        // the missing key yields 0 again.
        if (requestType != 0) {
            JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 83), requestType);
        }
        int requestCount = adRequestModel.requestCount;
        if (requestCount != 0) {
            JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 177), requestCount);
        }
        return jSONObject;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        // The cast throws ClassCastException if the model is not an AdRequestModel.
        parseRequestFields((AdRequestModel) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return toJsonRequestFields((AdRequestModel) jsonModel, jSONObject);
    }
}
