/*
 * Maps TextHandler.MultiFieldParams' three ints and one detail string to and from JSON. The
 * interface methods cast the model and delegate to the static readFields and writeFields helpers.
 * All keys come from StringDecoder.decode calls, and writing omits any field that holds the value
 * reading gives for an absent key.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.TextHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;
import com.text.codec.StringDecoder;

import org.json.JSONObject;

public final class MultiFieldJson implements JsonParser {
    @Override // com.kwad.sdk.core.JsonParser
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        readFields((TextHandler.MultiFieldParams) model, jSONObject);
    }

    @Override // com.kwad.sdk.core.JsonParser
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return writeFields((TextHandler.MultiFieldParams) model, jSONObject);
    }

    private static void readFields(TextHandler.MultiFieldParams multiFieldParams, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // Each of the three ints becomes 0 when its key is absent or not numeric.
        multiFieldParams.primaryValue = jSONObject.optInt(app.text.crypto.StringDecoder.decode(new byte[]{}, 2));
        multiFieldParams.secondaryValue = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 254));
        multiFieldParams.tertiaryValue = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 50));
        // optString yields "" for a missing key.
        multiFieldParams.detailText = jSONObject.optString(StringDecoder.decode(new byte[]{}, 212));
        // Converts the text "null", which optString returns for a JSON null, into "".
        if (JSONObject.NULL.toString().equals(multiFieldParams.detailText)) {
            multiFieldParams.detailText = "";
        }
    }

    private static JSONObject writeFields(TextHandler.MultiFieldParams multiFieldParams, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        // Only non-zero ints are written. For example, values 3, 0 and 7 produce two keys, and the
        // middle one reads back as 0.
        if (multiFieldParams.primaryValue != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 119), multiFieldParams.primaryValue);
        }
        if (multiFieldParams.secondaryValue != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 71), multiFieldParams.secondaryValue);
        }
        if (multiFieldParams.tertiaryValue != 0) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 202), multiFieldParams.tertiaryValue);
        }
        String str = multiFieldParams.detailText;
        // Null or empty detail text adds no key.
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 142), multiFieldParams.detailText);
        }
        return jSONObject;
    }
}
