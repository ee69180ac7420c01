/*
 * Reads and writes the single message string of MessageHandler.MessageData. On read, a null input
 * object leaves the model untouched. On write, a null input causes a new JSONObject to be created
 * and returned; otherwise the caller's object is filled in place and returned.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.text.crypto.codec.bytes.TextDecoder;

import org.json.JSONObject;

public final class JsMessageParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readFields((com.kwad.components.core.webview.jshandler.MessageHandler.MessageData) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeFields((com.kwad.components.core.webview.jshandler.MessageHandler.MessageData) model, json);
    }

    private static void readFields(com.kwad.components.core.webview.jshandler.MessageHandler.MessageData instance, JSONObject json) {
        if (json == null) {
            return;
        }
        instance.message = json.optString(TextDecoder.decode(new byte[]{}, 65));
        // Guards against optString returning the literal "null" for a JSON null value, so callers
        // see "" instead.
        if (JSONObject.NULL.toString().equals(instance.message)) {
            instance.message = "";
        }
    }

    private static JSONObject writeFields(com.kwad.components.core.webview.jshandler.MessageHandler.MessageData instance, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Null and empty messages are omitted, so an empty message round-trips as an absent key.
        if (instance.message != null && !instance.message.equals("")) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 221), instance.message);
        }
        return json;
    }
}
