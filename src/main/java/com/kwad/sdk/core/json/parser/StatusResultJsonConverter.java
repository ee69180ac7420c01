/*
 * Converts a JsHandlerStatusResult, an integer status plus an error message, to and from JSON. The
 * JsonParser methods cast the model and delegate to a static reader or writer.
 */
package com.kwad.sdk.core.json.parser;

import com.guard.strings.runtime.StringDecoder;
import com.kwad.components.core.webview.jshandler.StatusJsHandler.JsHandlerStatusResult;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

import shield.text.codec.internal.support.TextDecoder;

public final class StatusResultJsonConverter implements JsonParser {
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseStatusFields((JsHandlerStatusResult) jsonModel, jSONObject);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject jSONObject) {
        return buildStatusJson((JsHandlerStatusResult) jsonModel, jSONObject);
    }

    private static void parseStatusFields(JsHandlerStatusResult jsHandlerStatusResult, JSONObject jSONObject) {
        // With a null object, both fields keep their earlier values.
        if (jSONObject == null) {
            return;
        }
        // status falls back to 0 when the key is missing or not numeric.
        jsHandlerStatusResult.status = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 2));
        jsHandlerStatusResult.errorMsg = jSONObject.optString(StringDecoder.decode(new byte[]{}, 172));
        // A JSON null arrives as the text "null" and is stored as "", so the message is never left
        // as that literal.
        if (JSONObject.NULL.toString().equals(jsHandlerStatusResult.errorMsg)) {
            jsHandlerStatusResult.errorMsg = "";
        }
    }

    private static JSONObject buildStatusJson(JsHandlerStatusResult jsHandlerStatusResult, JSONObject jSONObject) {
        JSONObject jSONObject2 = jSONObject == null ? new JSONObject() : jSONObject;
        // A zero status and a null or empty message are both omitted. Reading such output
        // therefore gives back 0 and "", the same values the reader uses for absent keys.
        if (jsHandlerStatusResult.status != 0) {
            JsonUtils.putValue(jSONObject2, TextDecoder.decode(new byte[]{}, 117), jsHandlerStatusResult.status);
        }
        String str = jsHandlerStatusResult.errorMsg;
        if (str != null && !str.equals("")) {
            JsonUtils.putValue(jSONObject2, TextDecoder.decode(new byte[]{}, 38), jsHandlerStatusResult.errorMsg);
        }
        return jSONObject2;
    }
}
