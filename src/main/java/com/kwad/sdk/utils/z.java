package com.kwad.sdk.utils;

import com.kwad.sdk.core.b_2;

import org.json.JSONObject;

/**
 * {@link JsonUtils} under its obfuscated name, as the obfuscated parsers call it.
 */
public final class z extends JsonUtils {
    private z() {
    }

    public static void a(JSONObject json, String key, b_2 model) {
        putJsonModel(json, key, model);
    }
}
