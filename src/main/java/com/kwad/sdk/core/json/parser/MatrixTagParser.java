/*
 * Maps AdMatrixInfo.MatrixTag to and from JSON: an int style id, a type string and a hide flag.
 * Each parse overwrites all three fields, defaulting them when keys are absent. Each write adds
 * only the fields that differ from those defaults.
 */
package com.kwad.sdk.core.json.parser;

import app.text.crypto.codec.bytes.TextDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdMatrixInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.support.text.codec.StringDecoder;

import org.json.JSONObject;

public final class MatrixTagParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readFields((AdMatrixInfo.MatrixTag) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeFields((AdMatrixInfo.MatrixTag) model, json);
    }

    private static void readFields(AdMatrixInfo.MatrixTag instance, JSONObject json) {
        if (json == null) {
            return;
        }
        instance.styleId = json.optInt(StringDecoder.decode(new byte[]{}, 157));
        instance.type = json.optString(StringDecoder.decode(new byte[]{}, 95));
        // An explicit JSON null for the type comes back from optString as "null" and is normalised
        // to "", the same as a missing key.
        if (JSONObject.NULL.toString().equals(instance.type)) {
            instance.type = "";
        }
        // optBoolean gives false for a missing key, and it also accepts the strings "true" and
        // "false" case-insensitively.
        instance.isHide = json.optBoolean(TextDecoder.decode(new byte[]{}, 90));
    }

    private static JSONObject writeFields(AdMatrixInfo.MatrixTag instance, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (instance.styleId != 0) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 134), instance.styleId);
        }
        if (instance.type != null && !instance.type.equals("")) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 222), instance.type);
        }
        // Only a true flag is written; false is the default a reader recovers from an absent key.
        if (instance.isHide) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 84), instance.isHide);
        }
        return json;
    }
}
