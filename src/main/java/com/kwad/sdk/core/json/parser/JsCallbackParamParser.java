/*
 * Maps the single payload string of SaveFileParams to and from a JSONObject through the JsonParser
 * interface, with one static helper for each direction.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.jshandler.clipboard.SaveFileHandler.SaveFileParams;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;
import com.obfuscated.strings.util.StringDecoder;

import org.json.JSONObject;

public final class JsCallbackParamParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        JsCallbackParamParser.fillFromJson((SaveFileParams) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return JsCallbackParamParser.toJsonObject((SaveFileParams) jsonModel, jSONObject);
    }

    /**
     * Null input is ignored. Otherwise payload always gets a value, and it is the empty string
     * when the key is missing or holds JSON null.
     */
    private static void fillFromJson(SaveFileParams saveFileParams, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        saveFileParams.payload = jSONObject.optString(StringDecoder.decode(new byte[0], 46));
        if (JSONObject.NULL.toString().equals(saveFileParams.payload)) {
            saveFileParams.payload = "";
        }
    }

    private static JSONObject toJsonObject(SaveFileParams saveFileParams, JSONObject jSONObject) {
        JSONObject jSONObject2 = jSONObject;
        if (jSONObject == null) {
            jSONObject2 = new JSONObject();
        }
        String string = saveFileParams.payload;
        // An empty or null payload adds nothing, so toJson on a blank model returns the target
        // object unchanged, or an empty new one.
        if (string != null && !string.equals("")) {
            JsonUtils.putValue(jSONObject2, StringDecoder.decode(new byte[0], 12), saveFileParams.payload);
        }
        return jSONObject2;
    }
}
