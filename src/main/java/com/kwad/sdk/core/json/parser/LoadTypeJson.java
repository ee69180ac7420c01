/*
 * Reads and writes the single int loadType of LoadTypeHandler.LoadTypeParams, casting the generic
 * model in parseJson and toJson before delegating to static helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.LoadTypeHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;
import com.text.codec.StringDecoder;

import org.json.JSONObject;

public final class LoadTypeJson implements JsonParser {
    @Override // com.kwad.sdk.core.JsonParser
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        readFields((LoadTypeHandler.LoadTypeParams) model, jSONObject);
    }

    @Override // com.kwad.sdk.core.JsonParser
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return writeFields((LoadTypeHandler.LoadTypeParams) model, jSONObject);
    }

    private static void readFields(LoadTypeHandler.LoadTypeParams loadTypeParams, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // A missing or non-numeric value reads as 0.
        loadTypeParams.loadType = jSONObject.optInt(app.text.crypto.StringDecoder.decode(new byte[]{}, 123));
    }

    private static JSONObject writeFields(LoadTypeHandler.LoadTypeParams loadTypeParams, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // A loadType of 0 is omitted, so toJson can return an empty object. Reading that object
        // yields 0 again.
        if (loadTypeParams.loadType != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 213), loadTypeParams.loadType);
        }
        return jSONObject;
    }
}
