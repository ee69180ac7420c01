/*
 * Copies an EventInfo's integer type and two boolean flags between the object and a JSONObject via
 * the JsonParser interface. Each public method casts the model and calls one static helper. The
 * writer skips type 0 and false flags, which are exactly what optInt and optBoolean return for
 * absent keys.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.tachikoma.model.EventInfo;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.text.crypto.StringDecoder;

import org.json.JSONObject;

/**
 * Reads and writes {@link EventInfo} as JSON; default values are left out when writing.
 */
public final class TachikomaStateJsonParser3 implements JsonParser {
    /**
     * Null input returns before touching the model, so its fields keep their prior values.
     */
    private static void readTachikomaState(EventInfo eventInfo, JSONObject json) {
        if (json == null) {
            return;
        }
        eventInfo.type = json.optInt(com.text.codec.util.StringDecoder.decode(new byte[]{}, 28));
        eventInfo.handled = json.optBoolean(StringDecoder.decode(new byte[]{}, 93));
        eventInfo.enabled = json.optBoolean(com.text.codec.util.StringDecoder.decode(new byte[]{}, 117));
    }

    /**
     * When the caller passes null a new JSONObject is created; otherwise entries are added to the
     * given one, which is then returned.
     */
    private static JSONObject writeTachikomaState(EventInfo eventInfo, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        if (eventInfo.type != 0) {
            JsonUtils.putValue(json, com.text.codec.util.StringDecoder.decode(new byte[]{}, 84), eventInfo.type);
        }
        // Example: type 0, handled true and enabled false writes only the handled entry.
        if (eventInfo.handled) {
            JsonUtils.putValue(json, com.text.codec.util.StringDecoder.decode(new byte[]{}, 227), eventInfo.handled);
        }
        if (eventInfo.enabled) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 99), eventInfo.enabled);
        }
        return json;
    }

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readTachikomaState((EventInfo) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeTachikomaState((EventInfo) jsonModel, json);
    }
}
