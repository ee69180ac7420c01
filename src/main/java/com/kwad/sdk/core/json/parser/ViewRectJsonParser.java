/*
 * Transfers a ViewRect's position and size between the model and a JSONObject, with parseJson and
 * toJson casting the model and handing off to static helpers. Coordinates are read as doubles and
 * dimensions as ints. Each is written only when non-zero.
 */
package com.kwad.sdk.core.json.parser;

import com.shield.strings.decoder.StringDecoder;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.webview.handler.model.ViewRect;
import com.kwad.sdk.utils.JsonUtils;

import vault.runtime.strings.cipher.decrypt.StringDecrypter;

import org.json.JSONObject;

public final class ViewRectJsonParser implements JsonParser {
    
    @Override
    public final void parseJson(JsonModel model, JSONObject jsonObject)
    {
        readFields((ViewRect)model, jsonObject);
    }
    
    @Override
    public final JSONObject toJson(JsonModel model, JSONObject jsonObject)
    {
        return writeFields((ViewRect)model, jsonObject);
    }
    
    private static void readFields(ViewRect viewRect, JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // optDouble returns NaN, not 0, for a missing key, so an absent x or y leaves NaN in the
        // model.
        viewRect.x = jsonObject.optDouble(StringDecoder.decode(new byte[0], 48));
        viewRect.y = jsonObject.optDouble(StringDecrypter.decrypt(new byte[0], 223));
        // optInt truncates a fractional width, so 120.7 stores 120.
        viewRect.width = jsonObject.optInt(StringDecoder.decode(new byte[0], 242));
        viewRect.height = jsonObject.optInt(StringDecoder.decode(new byte[0], 181));
    }
    
    /**
     * Returns the given object with the non-zero entries added, or a new one when null is passed.
     */
    private static JSONObject writeFields(ViewRect viewRect, JSONObject jsonObject) {
        JSONObject result = jsonObject == null ? new JSONObject() : jsonObject;
        // NaN is not equal to 0.0, so a coordinate left as NaN by a read passes this test and is
        // handed to putValue.
        if (viewRect.x != 0.0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[0], 20), viewRect.x);
        }
        if (viewRect.y != 0.0) {
            JsonUtils.putValue(result, StringDecoder.decode(new byte[0], 225), viewRect.y);
        }
        if (viewRect.width != 0) {
            JsonUtils.putValue(result, StringDecrypter.decrypt(new byte[0], 16), viewRect.width);
        }
        if (viewRect.height != 0) {
            JsonUtils.putValue(result, StringDecrypter.decrypt(new byte[0], 119), viewRect.height);
        }
        return result;
    }
}
