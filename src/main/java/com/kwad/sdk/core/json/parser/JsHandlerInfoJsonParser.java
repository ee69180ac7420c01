/*
 * Converts the single jsType integer of a JsHandlerInfo to and from a JSONObject, reading it with
 * optInt and writing it only when it is non-zero.
 */
package com.kwad.sdk.core.json.parser;

import com.stringguard.runtime.decode.StringDecoder;
import com.kwad.components.core.webview.jshandler.JsTypeHandler.JsHandlerInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import stringguard.keys.runtime.decode.support.KeyStringDecoder;

import org.json.JSONObject;

public final class JsHandlerInfoJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseJsHandlerInfo((JsHandlerInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJsHandlerInfoJson((JsHandlerInfo) model, json);
    }

    /**
     * A missing key or a non-numeric value gives jsType 0 through optInt's default. A null json
     * leaves the field as it was.
     */
    private static void parseJsHandlerInfo(JsHandlerInfo info, JSONObject json) {
        if (json != null) {
            info.jsType = json.optInt(KeyStringDecoder.decode(new byte[]{}, 198));
        }
    }

    /**
     * Writes into the caller's object when one is given, otherwise into a new one. A jsType of 0
     * yields an object without the key.
     */
    private static JSONObject toJsHandlerInfoJson(JsHandlerInfo info, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (info.jsType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 11), info.jsType);
        }
        return json;
    }
}
