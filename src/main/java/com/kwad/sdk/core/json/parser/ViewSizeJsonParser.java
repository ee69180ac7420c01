/*
 * Reads and writes the height of a ViewSize as an integer in a JSONObject, with the interface
 * methods casting the model and delegating to two static helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.tachikoma.model.ViewSize;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import vault.runtime.strings.cipher.decrypt.StringDecrypter;

import org.json.JSONObject;

public final class ViewSizeJsonParser implements JsonParser {
    
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject)
    {
        readFields((ViewSize)model, jsonObject);
    }
    
    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject)
    {
        return writeFields((ViewSize)model, jsonObject);
    }
    
    /**
     * Returns early on null, leaving height unchanged.
     */
    private static void readFields(ViewSize viewSize, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // A missing or non-numeric value reads as 0, the same value the writer omits, so 0
        // round-trips as an absent key.
        viewSize.height = jsonObject.optInt(StringDecrypter.decrypt(new byte[0], 18));
    }
    
    private static JSONObject writeFields(ViewSize viewSize, JSONObject jsonObject) {
        // Builds into the caller's object when one is given, otherwise into a new one.
        JSONObject result = jsonObject == null ? new JSONObject() : jsonObject;
        if (viewSize.height != 0) {
            JsonUtils.putValue(result, StringDecrypter.decrypt(new byte[0], 33), viewSize.height);
        }
        return result;
    }
}
