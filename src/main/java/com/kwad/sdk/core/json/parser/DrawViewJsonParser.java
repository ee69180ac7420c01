/*
 * Maps a DrawViewState's integer status and boolean flag to and from a JSONObject through the
 * JsonParser interface. parseJson and toJson cast the generic model and pass it to two static
 * helpers. Writing skips zero and false, and reading a missing key yields those same values, so
 * omitted fields come back unchanged.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.ad.draw.view.model.DrawViewState;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import app.text.crypto.StringDecoder;

import org.json.JSONObject;

/**
 * Reads and writes {@link DrawViewState} as JSON; default values are left out when writing.
 */
public final class DrawViewJsonParser implements JsonParser {
    /**
     * A null object returns early and leaves every field of the model as it was, rather than
     * resetting them.
     */
    private static void readDrawViewState(DrawViewState drawViewState, JSONObject json) {
        if (json == null) {
            return;
        }
        drawViewState.status = json.optInt(StringDecoder.decode(new byte[]{}, 113));
        drawViewState.enabled = json.optBoolean(StringDecoder.decode(new byte[]{}, 69));
    }

    private static JSONObject writeDrawViewState(DrawViewState drawViewState, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Example: status 0 with enabled false yields an empty object; status 3 with enabled true
        // yields two entries.
        if (drawViewState.status != 0) {
            JsonUtils.putValue(json, com.text.codec.util.StringDecoder.decode(new byte[]{}, 204), drawViewState.status);
        }
        if (drawViewState.enabled) {
            JsonUtils.putValue(json, com.text.codec.util.StringDecoder.decode(new byte[]{}, 32), drawViewState.enabled);
        }
        return json;
    }

    /**
     * The cast throws ClassCastException if any other JsonModel is passed.
     */
    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject json) {
        readDrawViewState((DrawViewState) jsonModel, json);
    }

    @Override
    public final JSONObject toJson(JsonModel jsonModel, JSONObject json) {
        return writeDrawViewState((DrawViewState) jsonModel, json);
    }
}
