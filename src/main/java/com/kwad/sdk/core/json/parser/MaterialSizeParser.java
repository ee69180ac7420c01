/*
 * Serializes the width and height ints of AdInfo.MaterialSize. Reading takes both via optInt, and
 * writing emits each dimension only when it is non-zero.
 */
package com.kwad.sdk.core.json.parser;

import app.text.crypto.codec.bytes.TextDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.response.model.AdInfo;
import com.kwad.sdk.utils.JsonUtils;
import com.support.text.codec.StringDecoder;

import org.json.JSONObject;

public final class MaterialSizeParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readFields((AdInfo.MaterialSize) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeFields((AdInfo.MaterialSize) model, json);
    }

    private static void readFields(AdInfo.MaterialSize instance, JSONObject json) {
        if (json == null) {
            return;
        }
        // optInt yields 0 when the key is missing or cannot be read as a number. A partial object,
        // such as one holding only a height, therefore leaves width at 0.
        instance.width = json.optInt(StringDecoder.decode(new byte[]{}, 194));
        instance.height = json.optInt(StringDecoder.decode(new byte[]{}, 193));
    }

    private static JSONObject writeFields(AdInfo.MaterialSize instance, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // A 0 dimension is left out, matching what a later read of the missing key restores. For
        // example, width 0 and height 50 write only the height entry.
        if (instance.width != 0) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 247), instance.width);
        }
        if (instance.height != 0) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 123), instance.height);
        }
        return json;
    }
}
