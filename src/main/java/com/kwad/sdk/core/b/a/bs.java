/*
 * Moves the int status of a jshandler av.a model between JSON and the model, with the b_2 entry
 * points casting and forwarding to private static methods.
 */
package com.kwad.sdk.core.b.a;

import com.kwad.sdk.core.b_2;
import com.kwad.sdk.core.d_2;
import com.kwad.sdk.utils.z;

import app.text.crypto.strings.codec.StringDecoder;

import org.json.JSONObject;

/**
 * Reads and writes the fields of {@link com.kwad.components.core.webview.jshandler.av.a} as JSON.
 */
public final class bs implements d_2 {
    @Override
    public final void a(b_2 model, JSONObject json) {
        a((com.kwad.components.core.webview.jshandler.av.a) model, json);
    }

    @Override
    public final JSONObject b(b_2 model, JSONObject json) {
        return b((com.kwad.components.core.webview.jshandler.av.a) model, json);
    }

    private static void a(com.kwad.components.core.webview.jshandler.av.a model, JSONObject json) {
        if (json == null) {
            return;
        }
        // A missing or non-numeric value sets status to 0, while a null json leaves it as it was.
        model.status = json.optInt(StringDecoder.decode(new byte[]{}, 200));
    }

    private static JSONObject b(com.kwad.components.core.webview.jshandler.av.a model, JSONObject json) {
        if (json == null) {
            json = new JSONObject();
        }
        // status 0 counts as unset and adds no key, so a fresh JSONObject comes back empty.
        if (model.status != 0) {
            z.putValue(json, StringDecoder.decode(new byte[]{}, 149), model.status);
        }
        return json;
    }
}
