/*
 * Maps the int state of WindowStateHandler.WindowStateParams to and from JSON; parseJson and
 * toJson cast the model and call parseFields and buildJson.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.tachikoma.handler.WindowStateHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;

import app.text.crypto.StringDecoder;

import org.json.JSONObject;

public final class TachikomaInfoParser3 implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseFields((WindowStateHandler.WindowStateParams) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildJson((WindowStateHandler.WindowStateParams) jsonModel, jsonObject);
    }

    private static void parseFields(WindowStateHandler.WindowStateParams windowStateParams, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // optInt gives 0 when the key is absent or not a number.
        windowStateParams.state = jsonObject.optInt(StringDecoder.decode(new byte[]{}, 245));
    }

    private static JSONObject buildJson(WindowStateHandler.WindowStateParams windowStateParams, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        int state = windowStateParams.state;
        // A state of 0 is not written, and reading that output back through optInt gives 0 again.
        // A state of 3 is written under its key.
        if (state != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 204), state);
        }
        return jsonObject;
    }
}
