/*
 * Converts the text field of a ClipboardParams to and from JSON. parseJson and toJson cast the
 * model and delegate to private static helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.guard.runtime.text.StringDecryptor;
import com.kwad.components.core.webview.jshandler.clipboard.ClipboardHandler.ClipboardParams;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import shield.runtime.strings.codec.text.StringDecoder;

import org.json.JSONObject;

// Reads and writes ClipboardParams; an empty text is left out.
public final class TextJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseText((ClipboardParams) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJsonText((ClipboardParams) model, json);
    }

    private static void parseText(ClipboardParams clipboardParams, JSONObject json) {
        if (json == null) {
            // A null object leaves the text as it was.
            return;
        }
        clipboardParams.text = json.optString(StringDecryptor.decrypt(new byte[]{}, 136));
        // optString gives an empty string for a missing key and the text null for a JSON null.
        // That second result is cleared to empty as well.
        if (JSONObject.NULL.toString().equals(clipboardParams.text)) {
            clipboardParams.text = "";
        }
    }

    private static JSONObject toJsonText(ClipboardParams clipboardParams, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        String text = clipboardParams.text;
        // A null or empty text writes no key. The caller's object is returned, or a new one if
        // none was given.
        if (text != null && !text.equals("")) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 47), clipboardParams.text);
        }
        return json;
    }
}
