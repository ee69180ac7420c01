/*
 * Maps four int fields of a request model b.a, streamType, UO, UP and UQ, to and from a
 * JSONObject. The public a and b cast the b_2 argument and delegate. The reader sets all four when
 * json is non-null, defaulting each to 0, and the writer emits a key only for a non-zero field.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.utils.z;

import app.text.crypto.strings.codec.StringDecoder;

import org.json.JSONObject;

/**
 * Reads and writes the fields of {@link com.kwad.components.core.request.model.b.a} as JSON.
 */
public final class bo implements d_2 {
    @Override
    public final void a(b_2 model, JSONObject json) {
        a((com.kwad.components.core.request.model.b.a) model, json);
    }

    @Override
    public final JSONObject b(b_2 model, JSONObject json) {
        return b((com.kwad.components.core.request.model.b.a) model, json);
    }

    /**
     * A null json leaves all four fields as they were rather than zeroing them.
     */
    private static void a(com.kwad.components.core.request.model.b.a model, JSONObject json) {
        if (json == null) {
            return;
        }
        model.streamType = json.optInt(com.text.codec.strings.StringDecoder.decode(new byte[]{}, 12));
        model.UO = json.optInt(StringDecoder.decode(new byte[]{}, 96));
        model.UP = json.optInt(com.text.codec.strings.StringDecoder.decode(new byte[]{}, 19));
        model.UQ = json.optInt(StringDecoder.decode(new byte[]{}, 37));
    }

    private static JSONObject b(com.kwad.components.core.request.model.b.a model, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Each field is tested on its own, so a fresh JSONObject built from a model with only UP
        // set to 3 holds one key.
        if (model.streamType != 0) {
            z.putValue(json, com.text.codec.strings.StringDecoder.decode(new byte[]{}, 122), model.streamType);
        }
        if (model.UO != 0) {
            z.putValue(json, com.text.codec.strings.StringDecoder.decode(new byte[]{}, 65), model.UO);
        }
        if (model.UP != 0) {
            z.putValue(json, StringDecoder.decode(new byte[]{}, 180), model.UP);
        }
        if (model.UQ != 0) {
            z.putValue(json, StringDecoder.decode(new byte[]{}, 199), model.UQ);
        }
        return json;
    }
}
