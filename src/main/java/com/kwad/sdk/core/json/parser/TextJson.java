/*
 * Maps TextHandler.TextParams' single text string to and from JSON. The interface methods cast the
 * model and hand it to the static readFields and writeFields helpers, which use keys from
 * StringDecoder.decode.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.TextHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;
import com.text.codec.StringDecoder;

import org.json.JSONObject;

public final class TextJson implements JsonParser {
    @Override // com.kwad.sdk.core.JsonParser
    public final void parseJson(JsonModel model, JSONObject jSONObject) {
        readFields((TextHandler.TextParams) model, jSONObject);
    }

    @Override // com.kwad.sdk.core.JsonParser
    public final JSONObject toJson(JsonModel model, JSONObject jSONObject) {
        return writeFields((TextHandler.TextParams) model, jSONObject);
    }

    private static void readFields(TextHandler.TextParams textParams, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        // A missing key gives "".
        textParams.text = jSONObject.optString(StringDecoder.decode(new byte[]{}, 216));
        // A JSON null would otherwise arrive as the text "null". This check, which also catches a
        // literal "null" string, turns it into "".
        if (JSONObject.NULL.toString().equals(textParams.text)) {
            textParams.text = "";
        }
    }

    private static JSONObject writeFields(TextHandler.TextParams textParams, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        String str = textParams.text;
        // Null or empty text is not written, and the object is still returned, possibly with no
        // entries.
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 153), textParams.text);
        }
        return jSONObject;
    }
}
