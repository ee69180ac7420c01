/*
 * Copies the adStyle and styleType integers of a PageStyleInfo between the model and a JSONObject.
 * parseJson overwrites both with optInt, so a missing key yields 0. toJson writes each one into
 * the passed object, or a new one when it is null, only when it is non-zero, and returns the
 * object.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.page.style.PageStyleInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;
import com.strings.codec.TextDecoder;

import app.text.crypto.StringDecoder;

import org.json.JSONObject;

public final class PageStyleJsonModel
        implements JsonParser {

    @Override
    public void parseJson(JsonModel model, JSONObject json) {
        readFields((PageStyleInfo) model, json);
    }

    @Override
    public JSONObject toJson(JsonModel model, JSONObject json) {
        return writeFields((PageStyleInfo) model, json);
    }

    private static void readFields(PageStyleInfo info, JSONObject json) {
        if (json == null) {
            return;
        }
        info.adStyle = json.optInt(StringDecoder.decode(new byte[]{}, 250));
        info.styleType = json.optInt(TextDecoder.decode(new byte[]{}, 138));
    }

    private static JSONObject writeFields(PageStyleInfo info, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // A style value of 0 reads the same as an absent one and is left out, so 0 cannot be sent
        // explicitly.
        if (info.adStyle != 0) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 8), info.adStyle);
        }
        if (info.styleType != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 201), info.styleType);
        }
        return json;
    }
}
