/*
 * Converts the three strings of CardDataHandler.RequestParams (url, method and params) to and from
 * JSON. Parsing normalizes each to a non-null string, turning absent keys and the JSON null marker
 * into the empty string. Serializing writes a string only when it is non-null and non-empty.
 * parseJson and toJson cast the model and delegate.
 */
package com.kwad.sdk.core.json.parser;

import app.text.crypto.decode.impl.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.webview.handler.CardDataHandler;
import com.kwad.sdk.utils.JsonUtils;
import com.strings.codec.runtime.TextDecoder;

import org.json.JSONObject;

public final class WebRequestJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        fillFromJson((CardDataHandler.RequestParams) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJsonObject((CardDataHandler.RequestParams) model, json);
    }

    private static void fillFromJson(CardDataHandler.RequestParams request, JSONObject json) {
        if (json == null) {
            return;
        }

        // optString returns "" for a missing key, but a JSON null value can come back as the text
        // of JSONObject.NULL, which the next check replaces.
        request.url = json.optString(TextDecoder.decode(new byte[]{}, 250));
        String nullText = JSONObject.NULL.toString();
        String url = request.url;
        // The comparison is by text, so a real string value equal to that text is also turned into
        // "".
        if (nullText.equals(url)) {
            request.url = "";
        }

        request.method = json.optString(StringDecoder.decode(new byte[]{}, 186));
        if (JSONObject.NULL.toString().equals(request.method)) {
            request.method = "";
        }

        request.params = json.optString(TextDecoder.decode(new byte[]{}, 35));
        if (JSONObject.NULL.toString().equals(request.params)) {
            request.params = "";
        }

    }

    /**
     * The same check repeats for each of the three fields, reusing the present flag.
     */
    private static JSONObject toJsonObject(CardDataHandler.RequestParams request, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }

        String url = request.url;
        boolean present = url != null;
        // Null and empty are both left out: url "x" with an empty method writes only the url key.
        if (present && !url.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 214), request.url);
        }

        String method = request.method;
        present = method != null;
        if (present && !method.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 246), request.method);
        }

        String params = request.params;
        present = params != null;
        if (present && !params.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 55), request.params);
        }

        return json;
    }
}
