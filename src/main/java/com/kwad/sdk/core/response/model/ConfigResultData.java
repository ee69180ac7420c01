/*
 * After the shared fields are read, the answer's config object replaces the empty default only
 * when it is present.
 */
package com.kwad.sdk.core.response.model;

import androidx.annotation.Nullable;

import org.json.JSONObject;

/**
 * The config server's answer: the app config object.
 */
public class ConfigResultData extends BaseResultData {
    private static final long serialVersionUID = 1L;

    public JSONObject config = new JSONObject();

    @Override
    public void parseJson(@Nullable JSONObject json) {
        super.parseJson(json);
        // The null check keeps config as the empty default, never null, when the key is absent or
        // is not an object.
        if (json != null && json.optJSONObject("config") != null) {
            config = json.optJSONObject("config");
        }
    }
}
