/*
 * Carries the single string value of JsonValueHandler.ValueParams between the model and a
 * JSONObject through a cast-and-delegate pair of interface methods. Reading turns a missing key or
 * a JSON null into an empty string. Writing leaves out null or empty values, so all three cases
 * read back as "".
 */
package com.kwad.sdk.core.json.parser;

import com.shield.strings.decoder.StringDecoder;
import com.kwad.components.core.webview.jshandler.clipboard.JsonValueHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import vault.runtime.strings.cipher.decrypt.StringDecrypter;

import org.json.JSONObject;

public final class JsHandlerParamsJsonParser implements JsonParser {
    
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject)
    {
        readFields((JsonValueHandler.ValueParams)model, jsonObject);
    }
    
    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject)
    {
        return writeFields((JsonValueHandler.ValueParams)model, jsonObject);
    }
    
    /**
     * Does nothing for a null object, keeping any earlier value.
     */
    private static void readFields(JsonValueHandler.ValueParams valueParams, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // optString converts a non-string value to text, so a number 12 is stored as "12".
        valueParams.value = jsonObject.optString(StringDecrypter.decrypt(new byte[0], 202));
        // A JSON null comes back from optString as the text "null"; store it as empty.
        if (JSONObject.NULL.toString().equals(valueParams.value)) {
            valueParams.value = "";
        }
    }
    
    private static JSONObject writeFields(JsonValueHandler.ValueParams valueParams, JSONObject jsonObject) {
        JSONObject result = jsonObject == null ? new JSONObject() : jsonObject;
        String value = valueParams.value;
        // Empty text is skipped because reading a missing key already yields the same empty
        // string.
        if (value != null && !value.equals("")) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[0], 19), valueParams.value);
        }
        return result;
    }
}
