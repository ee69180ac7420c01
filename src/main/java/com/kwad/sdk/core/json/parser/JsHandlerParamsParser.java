/*
 * Converts the web-page handler parameters JsHandlerParams to and from JSON: a boolean flag, a URL
 * string, an integer type and a nested TemplateExtra model. Parsing fills the scalars with opt
 * defaults and always replaces the nested model with a new one. Building writes only a true flag,
 * a non-empty URL and a non-zero type, and always hands the nested model to JsonUtils.putModel.
 */
package com.kwad.sdk.core.json.parser;

import com.app.strings.codec.TextDecoder;
import com.kwad.components.core.webview.jshandler.JsParamsHandler.JsHandlerParams;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.webview.handler.model.TemplateExtra;
import com.kwad.sdk.utils.JsonUtils;

import app.text.crypto.StringDecoder;

import org.json.JSONObject;

public final class JsHandlerParamsParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseJsHandlerParams((JsHandlerParams) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return buildJsHandlerParamsJson((JsHandlerParams) model, json);
    }

    private static void parseJsHandlerParams(JsHandlerParams jsHandlerParams, JSONObject json) {
        if (json == null) {
            return;
        }
        // optBoolean yields false for a missing or non-boolean value, so absence and false cannot
        // be told apart after parsing.
        jsHandlerParams.enable = json.optBoolean(StringDecoder.decode(new byte[]{}, 10));
        jsHandlerParams.url = json.optString(StringDecoder.decode(new byte[]{}, 166));
        if (JSONObject.NULL.toString().equals(jsHandlerParams.url)) {
            jsHandlerParams.url = "";
        }
        jsHandlerParams.type = json.optInt(StringDecoder.decode(new byte[]{}, 244));
        jsHandlerParams.templateExtra = new TemplateExtra();
        // optJSONObject returns null when the key is missing, and that null is passed straight to
        // the new model's parseJson.
        jsHandlerParams.templateExtra.parseJson(json.optJSONObject(TextDecoder.decode(new byte[]{}, 94)));
    }

    private static JSONObject buildJsHandlerParamsJson(JsHandlerParams jsHandlerParams, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Only true is written; a false flag is omitted, which reads back as false through the
        // optBoolean default.
        if (jsHandlerParams.enable) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 80), jsHandlerParams.enable);
        }
        if (jsHandlerParams.url != null && !jsHandlerParams.url.equals("")) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 53), jsHandlerParams.url);
        }
        if (jsHandlerParams.type != 0) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 247), jsHandlerParams.type);
        }
        JsonUtils.putModel(json, TextDecoder.decode(new byte[]{}, 100), jsHandlerParams.templateExtra);
        return json;
    }
}
