/*
 * Converts a dynamic ad style holder whose only handled member is a nested slide-info model.
 * Reading builds a new nested model and lets it parse its own sub-object. Writing hands the nested
 * model to JsonUtils.putJsonModel under one key.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;

import app.text.crypto.strings.codec.StringDecoder;

import org.json.JSONObject;

/**
 * Reads and writes {@link AdMatrixInfo.DynamicAdStyleInfo} as JSON.
 */
public final class DynamicAdStyleInfoConverter implements JsonParser {
    @Override
    public final void parseJson(JsonModel dynamicAdStyleInfo, JSONObject json) {
        parseFields((AdMatrixInfo.DynamicAdStyleInfo) dynamicAdStyleInfo, json);
    }

    @Override
    public final JSONObject toJson(JsonModel dynamicAdStyleInfo, JSONObject json) {
        return writeFields((AdMatrixInfo.DynamicAdStyleInfo) dynamicAdStyleInfo, json);
    }

    private static void parseFields(AdMatrixInfo.DynamicAdStyleInfo dynamicAdStyleInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        // A fresh SlideInfo replaces any previous one on every non-null read, even when the JSON
        // lacks the sub-object. In that case optJSONObject yields null, which is passed on to
        // parseJson as is.
        dynamicAdStyleInfo.slideInfo = new AdMatrixInfo.SlideInfo();
        dynamicAdStyleInfo.slideInfo.parseJson(json.optJSONObject(StringDecoder.decode(new byte[]{}, 5)));
    }

    private static JSONObject writeFields(AdMatrixInfo.DynamicAdStyleInfo dynamicAdStyleInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Unlike the other converters here, no default check guards this write, so slideInfo goes
        // to putJsonModel whether or not it is set.
        JsonUtils.putJsonModel(json, StringDecoder.decode(new byte[]{}, 33), dynamicAdStyleInfo.slideInfo);
        return json;
    }
}
