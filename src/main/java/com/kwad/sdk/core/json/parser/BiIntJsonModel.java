/*
 * Copies one integer field between a WebIntInfo model and a JSONObject: parseJson reads it with
 * optInt, and toJson writes it into the passed object, or a new one when none is given, only when
 * it is non-zero.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.WebIntHandler.WebIntInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.text.crypto.StringDecoder;

import org.json.JSONObject;

public final class BiIntJsonModel
        implements JsonParser {

    /**
     * The cast makes any model that is not a WebIntInfo fail with ClassCastException before any
     * field is touched.
     */
    @Override
    public void parseJson(JsonModel model, JSONObject json) {
        readFields((WebIntInfo) model, json);
    }

    @Override
    public JSONObject toJson(JsonModel model, JSONObject json) {
        return writeFields((WebIntInfo) model, json);
    }

    private static void readFields(WebIntInfo info, JSONObject json) {
        if (json == null) {
            return;
        } else {
            info.value = json.optInt(StringDecoder.decode(new byte[]{}, 100));
            return;
        }
    }

    private static JSONObject writeFields(WebIntInfo info, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (info.value != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 168), info.value);
        }
        return json;
    }
}
