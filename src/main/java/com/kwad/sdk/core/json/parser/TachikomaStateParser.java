/*
 * Reads and writes the single mute flag of MuteInfo through the JsonParser interface.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.tachikoma.model.MuteInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.text.crypto.codec.bytes.TextDecoder;

import org.json.JSONObject;

public final class TachikomaStateParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        readFields((MuteInfo) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return writeFields((MuteInfo) model, json);
    }

    private static void readFields(MuteInfo instance, JSONObject json) {
        if (json == null) {
            return;
        }
        // A missing value, or one that is neither a boolean nor the text true or false, reads as
        // false and clears any earlier true flag.
        instance.mute = json.optBoolean(TextDecoder.decode(new byte[]{}, 87));
    }

    private static JSONObject writeFields(MuteInfo instance, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Only true is written, so an unmuted state gives an object without the key; an incoming
        // object is filled and returned as given.
        if (instance.mute) {
            JsonUtils.putValue(json, TextDecoder.decode(new byte[]{}, 228), instance.mute);
        }
        return json;
    }
}
