/*
 * Moves the int ael of a tachikoma c.c model between JSON and the model. Unlike the other models
 * here, its writer always emits the key, and its reader falls back to a parsed default rather than
 * 0.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.utils.z;

import app.text.crypto.strings.codec.StringDecoder;

import org.json.JSONObject;

/**
 * Reads and writes the fields of {@link com.kwad.components.core.webview.tachikoma.c.c} as JSON.
 */
public final class bp implements d_2 {
    @Override
    public final void a(b_2 model, JSONObject json) {
        a((com.kwad.components.core.webview.tachikoma.c.c) model, json);
    }

    @Override
    public final JSONObject b(b_2 model, JSONObject json) {
        return b((com.kwad.components.core.webview.tachikoma.c.c) model, json);
    }

    /**
     * new Integer throws NumberFormatException if the decoded fallback text is not an integer. The
     * fallback is parsed on every call, even when the key is present, because Java evaluates
     * arguments first.
     */
    private static void a(com.kwad.components.core.webview.tachikoma.c.c model, JSONObject json) {
        if (json == null) {
            return;
        }
        // the fallback for a missing value is parsed from a decoded string
        model.ael = json.optInt(com.text.codec.strings.StringDecoder.decode(new byte[]{}, 78),
                new Integer(StringDecoder.decode(new byte[]{}, 13)).intValue());
    }

    private static JSONObject b(com.kwad.components.core.webview.tachikoma.c.c model, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // There is no zero check here, so ael is written even when it is 0 and a 0 value still
        // produces a key.
        z.putValue(json, com.text.codec.strings.StringDecoder.decode(new byte[]{}, 215), model.ael);
        return json;
    }
}
