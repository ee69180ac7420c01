/*
 * Carries the single boolean aem of a tachikoma c.d model between a JSONObject and the model
 * through the cast-and-delegate pair a and b.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.utils.z;

import app.text.crypto.strings.codec.StringDecoder;

import org.json.JSONObject;

/**
 * Reads and writes the fields of {@link com.kwad.components.core.webview.tachikoma.c.d} as JSON.
 */
public final class br implements d_2 {
    @Override
    public final void a(b_2 model, JSONObject json) {
        a((com.kwad.components.core.webview.tachikoma.c.d) model, json);
    }

    @Override
    public final JSONObject b(b_2 model, JSONObject json) {
        return b((com.kwad.components.core.webview.tachikoma.c.d) model, json);
    }

    private static void a(com.kwad.components.core.webview.tachikoma.c.d model, JSONObject json) {
        if (json == null) {
            return;
        }
        // A missing key or an unrecognised value sets aem to false, the optBoolean default.
        model.aem = json.optBoolean(com.text.codec.strings.StringDecoder.decode(new byte[]{}, 70));
    }

    private static JSONObject b(com.kwad.components.core.webview.tachikoma.c.d model, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Only true produces a key, so for a false model json comes back without new entries.
        if (model.aem) {
            z.putValue(json, StringDecoder.decode(new byte[]{}, 152), model.aem);
        }
        return json;
    }
}
