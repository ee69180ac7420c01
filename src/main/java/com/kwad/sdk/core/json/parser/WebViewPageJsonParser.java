/*
 * Converts a WebViewPage to and from a JSONObject using three string fields: url, title and
 * params. parseJson stores "" for a missing key and for a JSON null. toJson writes only non-empty
 * values into the caller's object or a new one. A page with all fields empty therefore gives back
 * the object unchanged. Keys are produced by decode calls.
 */
package com.kwad.sdk.core.json.parser;

import com.decoder.strings.impl.StringDecoder;
import com.kwad.components.core.webview.data.WebViewPage;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import obfuscation.runtime.strings.decode.impl.StringDecryptor;

import org.json.JSONObject;

public final class WebViewPageJsonParser implements JsonParser {

    @Override
    public final void parseJson(final JsonModel jsonModel, final JSONObject jsonObject) {
        // Throws ClassCastException if the model is not a WebViewPage. A null JSONObject leaves
        // the model unchanged.
        applyJson((WebViewPage) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(final JsonModel jsonModel, final JSONObject jsonObject) {
        return toJson((WebViewPage) jsonModel, jsonObject);
    }

    private static void applyJson(final WebViewPage webViewPage, final JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        webViewPage.url = jsonObject.optString(StringDecryptor.decode(new byte[]{}, 194));
        // optString returns the text "null" for a JSON null value. This check makes it "" so that
        // case matches a missing key.
        if (JSONObject.NULL.toString().equals(webViewPage.url)) {
            webViewPage.url = "";
        }
        webViewPage.title = jsonObject.optString(StringDecoder.decode(new byte[]{}, 159));
        if (JSONObject.NULL.toString().equals(webViewPage.title)) {
            webViewPage.title = "";
        }
        // params is read as a plain string. A nested object or array under this key is returned by
        // optString as its JSON text.
        webViewPage.params = jsonObject.optString(StringDecoder.decode(new byte[]{}, 213));
        if (JSONObject.NULL.toString().equals(webViewPage.params)) {
            webViewPage.params = "";
        }
    }

    private static JSONObject toJson(final WebViewPage webViewPage, JSONObject jsonObject) {
        // When an object is passed in, it is mutated and returned rather than copied.
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        // Null and empty strings are skipped, so none of the three keys is written for an empty
        // value.
        if (webViewPage.url != null && !webViewPage.url.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decode(new byte[]{}, 23), webViewPage.url);
        }
        if (webViewPage.title != null && !webViewPage.title.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decode(new byte[]{}, 78), webViewPage.title);
        }
        if (webViewPage.params != null && !webViewPage.params.equals("")) {
            JsonUtils.putValue(jsonObject, StringDecryptor.decode(new byte[]{}, 70), webViewPage.params);
        }
        return jsonObject;
    }
}
