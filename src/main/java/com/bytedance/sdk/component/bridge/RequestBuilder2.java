/*
 * Accumulates pairs in one JSONObject through chained put calls and renders them as JSON text with
 * build; instances come only from create.
 */
package com.bytedance.sdk.component.bridge;

import org.json.JSONException;
import org.json.JSONObject;

/** Builds the JSON text of a message to the page. */
public final class RequestBuilder2 {
    private final JSONObject json = new JSONObject();

    private RequestBuilder2() {
    }

    public static RequestBuilder2 create() {
        return new RequestBuilder2();
    }

    public RequestBuilder2 put(String key, Object value) {
        try {
            // A pair that org.json rejects, such as a null key or a NaN number, is dropped
            // silently; a null value removes the key.
            json.put(key, value);
        } catch (JSONException ignored) {
        }
        return this;
    }

    public String build() {
        return json.toString();
    }
}
