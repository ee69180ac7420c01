/*
 * Reads and writes the single text field of a TachikomaTextInfo through a JSONObject. parseJson
 * stores the text with a JSON null mapped to an empty string. toJson adds it to the passed object,
 * or a new one when that is null, only when it is non-empty.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.tachikoma.model.TachikomaTextInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;
import com.strings.codec.TextDecoder;

import app.text.crypto.StringDecoder;

import org.json.JSONObject;

public final class TachikomaTextJsonModel
        implements JsonParser {

    @Override
    public void parseJson(JsonModel model, JSONObject json) {
        readFields((TachikomaTextInfo) model, json);
    }

    @Override
    public JSONObject toJson(JsonModel model, JSONObject json) {
        return writeFields((TachikomaTextInfo) model, json);
    }

    private static void readFields(TachikomaTextInfo info, JSONObject json) {
        if (json == null) {
            return;
        }
        info.text = json.optString(TextDecoder.decode(new byte[]{}, 191));
        // optString yields "null" for a JSON null value
        if (JSONObject.NULL.toString().equals(info.text)) {
            info.text = "";
        }
    }

    private static JSONObject writeFields(TachikomaTextInfo info, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // An empty or null text is left out, so text read as null or missing comes back as an
        // absent key.
        if (info.text != null && !info.text.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 162), info.text);
        }
        return json;
    }
}
