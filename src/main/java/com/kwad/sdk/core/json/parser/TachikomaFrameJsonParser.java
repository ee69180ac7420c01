/*
 * Converts the single frame index of a TachikomaFrame to and from JSON. The public methods cast
 * the model and delegate to private static helpers.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.webview.tachikoma.model.TachikomaFrame;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import shield.runtime.strings.codec.text.StringDecoder;

import org.json.JSONObject;

// Reads and writes TachikomaFrame; a zero value is left out.
public final class TachikomaFrameJsonParser implements JsonParser {
    @Override
    public final void parseJson(JsonModel model, JSONObject json) {
        parseFrame((TachikomaFrame) model, json);
    }

    @Override
    public final JSONObject toJson(JsonModel model, JSONObject json) {
        return toJsonFrame((TachikomaFrame) model, json);
    }

    private static void parseFrame(TachikomaFrame frame, JSONObject json) {
        if (json == null) {
            return;
        }
        // optInt gives 0 when the key is missing or not numeric. A null object returns earlier and
        // keeps the old index.
        frame.frameIndex = json.optInt(StringDecoder.decode(new byte[]{}, 18));
    }

    private static JSONObject toJsonFrame(TachikomaFrame frame, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // An index of 0 writes nothing, so the key appears only for a non-zero index. A null
        // target is first replaced by a new object.
        if (frame.frameIndex != 0) {
            JsonUtils.putValue(json, StringDecoder.decode(new byte[]{}, 80), frame.frameIndex);
        }
        return json;
    }
}
