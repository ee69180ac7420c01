package com.kwad.sdk.report;

import com.kwad.sdk.utils.JsonUtils;

import org.json.JSONObject;

/**
 * {@link JsonUtils} under the name the rule reporter uses.
 */
public final class JsonHelper extends JsonUtils {
    private JsonHelper() {
    }

    public static void put(JSONObject json, String key, double value) {
        putValue(json, key, value);
    }
}
