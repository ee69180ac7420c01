/*
 * Carries the boolean aee and the int aef of an x.a model between JSON and the model. The b_2
 * entry points cast and forward to private static methods that read with optBoolean and optInt and
 * write only values that are set.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.utils.z;

import app.text.crypto.strings.codec.StringDecoder;

import org.json.JSONObject;

/**
 * Reads and writes the fields of {@link com.kwad.components.core.webview.tachikoma.b.x.a} as JSON.
 */
public final class bn implements d_2 {
    @Override
    public final void a(b_2 model, JSONObject json) {
        a((com.kwad.components.core.webview.tachikoma.b.x.a) model, json);
    }

    @Override
    public final JSONObject b(b_2 model, JSONObject json) {
        return b((com.kwad.components.core.webview.tachikoma.b.x.a) model, json);
    }

    private static void a(com.kwad.components.core.webview.tachikoma.b.x.a model, JSONObject json) {
        if (json == null) {
            return;
        }
        // optBoolean gives false for a missing key and also accepts the strings "true" and "false"
        // in any letter case.
        model.aee = json.optBoolean(StringDecoder.decode(new byte[]{}, 237));
        model.aef = json.optInt(StringDecoder.decode(new byte[]{}, 75));
    }

    private static JSONObject b(com.kwad.components.core.webview.tachikoma.b.x.a model, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // Only true is written; false adds no key, and optBoolean reads an absent key as false.
        if (model.aee) {
            z.putValue(json, com.text.codec.strings.StringDecoder.decode(new byte[]{}, 214), model.aee);
        }
        if (model.aef != 0) {
            z.putValue(json, com.text.codec.strings.StringDecoder.decode(new byte[]{}, 211), model.aef);
        }
        return json;
    }
}
