package com.kwad.sdk.core;

import org.json.JSONObject;

/**
 * Reads the fields of one model type from JSON and writes them back.
 */
public interface JsonParser<T extends JsonModel> {
    void parseJson(T model, JSONObject json);

    JSONObject toJson(T model, JSONObject json);
}
