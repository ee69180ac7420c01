/*
 * Copies a JS bridge handler result between its model object and a JSONObject: an error code, a
 * sub code, a duration and a ready flag. parseJson and toJson only cast the generic JsonModel to
 * JsBridgeHandler.JsHandlerResult and pass it to the private readFields and writeFields, so any
 * other model type throws ClassCastException. Reading a null source leaves the model untouched.
 * Writing creates a new JSONObject when none is given and leaves out every field that holds its
 * default value.
 */
package com.kwad.sdk.core.json.parser;

import com.app.text.codec.ByteStringDecoder;
import com.kwad.components.core.webview.jshandler.JsBridgeHandler;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;

import app.text.crypto.StringDecoder;

import org.json.JSONObject;

public final class JsHandlerResultParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        readFields((JsBridgeHandler.JsHandlerResult) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return writeFields((JsBridgeHandler.JsHandlerResult) jsonModel, jSONObject);
    }

    /**
     * Missing keys fall back to the org.json defaults: 0 for the two ints and the long, and false
     * for the flag. After a read, an absent field and a zero-valued field therefore look the same.
     */
    private static void readFields(JsBridgeHandler.JsHandlerResult jsHandlerResult, JSONObject jSONObject) {
        if (jSONObject == null) {
            return;
        }
        jsHandlerResult.errorCode = jSONObject.optInt(ByteStringDecoder.decodeString(new byte[]{}, 222));
        jsHandlerResult.subCode = jSONObject.optInt(ByteStringDecoder.decodeString(new byte[]{}, 151));
        jsHandlerResult.duration = jSONObject.optLong(ByteStringDecoder.decodeString(new byte[]{}, 147));
        jsHandlerResult.ready = jSONObject.optBoolean(ByteStringDecoder.decodeString(new byte[]{}, 107));
    }

    /**
     * Fills the given object, or a new one, and returns it, so a caller that passes null must use
     * the return value. Example: errorCode 0, subCode 5, duration 0 and ready false yield an
     * object with only the sub code entry.
     */
    private static JSONObject writeFields(JsBridgeHandler.JsHandlerResult jsHandlerResult, JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new JSONObject();
        }
        int errorCode = jsHandlerResult.errorCode;
        if (errorCode != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 40), errorCode);
        }
        int subCode = jsHandlerResult.subCode;
        if (subCode != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, ByteStringDecoder.decodeString(new byte[]{}, 132), subCode);
        }
        long duration = jsHandlerResult.duration;
        if (duration != 0) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, StringDecoder.decode(new byte[]{}, 203), duration);
        }
        boolean ready = jsHandlerResult.ready;
        if (ready) {
            com.kwad.sdk.utils.JsonUtils.putValue(jSONObject, ByteStringDecoder.decodeString(new byte[]{}, 41), ready);
        }
        return jSONObject;
    }
}
