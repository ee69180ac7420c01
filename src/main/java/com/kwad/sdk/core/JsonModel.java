package com.kwad.sdk.core;

import org.json.JSONObject;

/**
 * A model that reads itself from JSON and writes itself back.
 */
public interface JsonModel extends b_2 {
    @Override
    void parseJson(JSONObject json);

    @Override
    JSONObject toJson();
}
