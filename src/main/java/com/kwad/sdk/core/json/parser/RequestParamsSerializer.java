/*
 * Converts a DownloadStateHandler.RequestParams, whose single field is the content string, to and
 * from a JSONObject for the JsonParser interface. parseJson and toJson cast the model and delegate
 * to the private static helpers. Parsing never leaves content null, and writing leaves out null or
 * empty content.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.DownloadStateHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import guard.strings.codec.runtime.decoder.KeyedStringDecoder;

import org.json.JSONObject;

public final class RequestParamsSerializer implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jsonObject) {
        parseFields((DownloadStateHandler.RequestParams) jsonModel, jsonObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jsonObject) {
        return buildJson((DownloadStateHandler.RequestParams) jsonModel, jsonObject);
    }

    /**
     * A null jsonObject leaves content as it was. Otherwise a missing key sets it to "", the
     * optString default, and a non-string value is stored as its text.
     */
    private static void parseFields(DownloadStateHandler.RequestParams requestParams, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        requestParams.content = jsonObject.optString(KeyedStringDecoder.decode(new byte[]{}, 118));
        // optString yields the text "null" for JSON null; store an empty string instead
        if (JSONObject.NULL.toString().equals(requestParams.content)) {
            requestParams.content = "";
        }
    }

    /**
     * Adds to the caller's object or a new one and returns it. For example, content "" returns an
     * object with no content key.
     */
    private static JSONObject buildJson(DownloadStateHandler.RequestParams requestParams, JSONObject jsonObject) {
        if (jsonObject == null) {
            jsonObject = new JSONObject();
        }
        String content = requestParams.content;
        if (content != null && !content.equals("")) {
            JsonUtils.putValue(jsonObject, KeyedStringDecoder.decode(new byte[]{}, 18), requestParams.content);
        }
        return jsonObject;
    }
}
