/*
 * Reads and writes a WebViewModel's url and packageName through two private static helpers,
 * following the same rules as the request parser. When reading, a missing key or a JSON null
 * becomes "". When writing, null or empty strings are left out.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.bridge.model.WebViewModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;
import com.stringguard.text.codec.StringCipher;

import app.text.crypto.StringDecoder;

import org.json.JSONObject;

public final class WebViewModelJson implements JsonParser<WebViewModel> {

    @Override
    public final void parseJson(WebViewModel webViewModel, JSONObject json) {
        parseFields(webViewModel, json);
    }

    @Override
    public final JSONObject toJson(WebViewModel webViewModel, JSONObject json) {
        return buildJson(webViewModel, json);
    }

    /**
     * Both fields are overwritten on every call with a non-null json, so a key absent from it
     * clears a value set earlier to "".
     */
    private static void parseFields(WebViewModel webViewModel, JSONObject json) {
        if (json == null) {
            return;
        }
        webViewModel.url = json.optString(StringCipher.decode(new byte[]{}, 2));
        if (JSONObject.NULL.toString().equals(webViewModel.url)) {
            webViewModel.url = "";
        }
        webViewModel.packageName = json.optString(StringDecoder.decode(new byte[]{}, 27));
        if (JSONObject.NULL.toString().equals(webViewModel.packageName)) {
            webViewModel.packageName = "";
        }
    }

    /**
     * Returns the passed json filled in place, or a new JSONObject when it is null; if both fields
     * are empty nothing is added to it.
     */
    private static JSONObject buildJson(WebViewModel webViewModel, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String url = webViewModel.url;
        String empty = "";
        if (!(url == null || url.equals(empty))) {
            JsonUtils.putValue(json, StringCipher.decode(new byte[]{}, 227), webViewModel.url);
        }
        String packageName = webViewModel.packageName;
        if (packageName != null && !packageName.equals(empty)) {
            JsonUtils.putValue(json, StringCipher.decode(new byte[]{}, 35), webViewModel.packageName);
        }
        return json;
    }
}
