/*
 * Converts the boolean enabled flag of WebViewState to and from JSON through the JsonParser
 * interface: after the cast, parseFields reads the flag and buildJson writes it.
 */
package com.kwad.sdk.core.json.parser;

import com.app.text.codec.TextDecoder;
import com.kwad.components.core.webview.tachikoma.model.WebViewState;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;

import app.text.crypto.StringDecoder;

import org.json.JSONObject;

public final class WebViewStateParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseFields((WebViewState) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildJson((WebViewState) jsonModel, jsonObject);
    }

    private static void parseFields(WebViewState webViewState, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // optBoolean gives false when the key is missing or holds no boolean value.
        webViewState.enabled = jsonObject.optBoolean(TextDecoder.decode(new byte[]{}, 208));
    }

    private static JSONObject buildJson(WebViewState webViewState, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Only true is written; false leaves no key, which optBoolean reads back as false, so the
        // flag survives a round trip.
        if (webViewState.enabled) {
            com.kwad.sdk.utils.JsonUtils.putValue(jsonObject, StringDecoder.decode(new byte[]{}, 144), webViewState.enabled);
        }
        return jsonObject;
    }
}
