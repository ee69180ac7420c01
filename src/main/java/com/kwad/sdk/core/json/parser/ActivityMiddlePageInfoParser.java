/*
 * Maps the showHeaderBar flag of an AdMatrixInfo.ActivityMiddlePageInfo to and from JSON through
 * the JsonParser interface. The public methods cast the generic JsonModel to that type and
 * delegate to private static overloads, so passing any other model type throws ClassCastException.
 */
package com.kwad.sdk.core.json.parser;

import com.stringcodec.runtime.support.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import obfuscated.strings.runtime.codec.decoder.ByteStringDecoder;

import org.json.JSONObject;

public final class ActivityMiddlePageInfoParser implements JsonParser {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseJson((AdMatrixInfo.ActivityMiddlePageInfo) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return toJson((AdMatrixInfo.ActivityMiddlePageInfo) jsonModel, jsonObject);
    }

    private static void parseJson(
            AdMatrixInfo.ActivityMiddlePageInfo interactionMiddlePageInfo,
            JSONObject jsonObject) {
        // A null object leaves the model untouched, and a missing or non-boolean key sets the flag
        // to false.
        if (jsonObject != null) {
            interactionMiddlePageInfo.showHeaderBar = jsonObject.optBoolean(
                    ByteStringDecoder.decode(new byte[]{}, 172));
        }
    }

    private static JSONObject toJson(
            AdMatrixInfo.ActivityMiddlePageInfo interactionMiddlePageInfo,
            JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // False is the default, so it is not written; parsing that output reads the absent key
        // back as false, which gives the same value.
        if (interactionMiddlePageInfo.showHeaderBar) {
            JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 3), interactionMiddlePageInfo.showHeaderBar);
        }
        return jsonObject;
    }
}
