package com.kwad.sdk.core;

import org.json.JSONObject;

/**
 * The JSON model type under its obfuscated name; {@link JsonModel} extends it, so every model is one.
 */
public interface b_2 {
    void parseJson(JSONObject json);

    JSONObject toJson();
}
