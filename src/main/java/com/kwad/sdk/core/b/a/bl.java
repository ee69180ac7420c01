/*
 * Moves the single int field aek of a tachikoma c.b model between a JSONObject and the model, with
 * the public a and b casting the b_2 argument and delegating to private static twins.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.utils.z;

import app.text.crypto.strings.codec.StringDecoder;

import org.json.JSONObject;

/**
 * Reads and writes the fields of {@link com.kwad.components.core.webview.tachikoma.c.b} as JSON.
 */
public final class bl implements d_2 {
    @Override
    public final void a(b_2 model, JSONObject json) {
        a((com.kwad.components.core.webview.tachikoma.c.b) model, json);
    }

    @Override
    public final JSONObject b(b_2 model, JSONObject json) {
        return b((com.kwad.components.core.webview.tachikoma.c.b) model, json);
    }

    /**
     * With a null json aek keeps its old value; a missing or non-numeric entry sets it to optInt's
     * 0.
     */
    private static void a(com.kwad.components.core.webview.tachikoma.c.b model, JSONObject json) {
        if (json == null) {
            return;
        }
        model.aek = json.optInt(StringDecoder.decode(new byte[]{}, 77));
    }

    private static JSONObject b(com.kwad.components.core.webview.tachikoma.c.b model, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // aek 0 is left out, which matches the 0 that optInt gives for an absent key.
        if (model.aek != 0) {
            z.putValue(json, StringDecoder.decode(new byte[]{}, 144), model.aek);
        }
        return json;
    }
}
