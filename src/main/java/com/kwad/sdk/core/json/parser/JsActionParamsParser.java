/*
 * Copies the two int fields of a JsActionParams, type and value, to and from a JSONObject. Both
 * are read with optInt, so missing or non-numeric entries become 0. Both are left out on write
 * when 0, so a zero and an absent key mean the same on either side.
 */
package com.kwad.sdk.core.json.parser;

import com.guard.text.codec.TextDecoder;
import com.kwad.components.core.webview.jshandler.JsActionHandler.JsActionParams;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.text.crypto.strings.codec.StringDecoder;

import org.json.JSONObject;

public final class JsActionParamsParser
        implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((JsActionParams) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((JsActionParams) jsonModel, jSONObject);
    }

    private static void readFields(JsActionParams jsActionParams, JSONObject jSONObject) {
        // A null source leaves type and value untouched.
        if (jSONObject == null) return;

        jsActionParams.type = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 130));
        jsActionParams.value = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 229));
    }

    private static JSONObject writeFields(JsActionParams jsActionParams, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }

        // zero values are left out
        int n = jsActionParams.type;
        // Each field is tested on its own: type 0 with value 5 writes only the value key.
        if (n != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 151), jsActionParams.type);
        }
  
        n = jsActionParams.value;
        if (n != 0) {
            JsonUtils.putValue(jSONObject, TextDecoder.decode(new byte[]{}, 19), jsActionParams.value);
        }

        return jSONObject;
    }
}
