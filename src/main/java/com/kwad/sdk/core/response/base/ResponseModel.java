/*
 * Converts a model to and from JSON by looking up the parser registered for the model's runtime
 * class, then calling an overridable hook after each direction.
 */
package com.kwad.sdk.core.response.base;

import androidx.annotation.Nullable;

import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.core.json.JsonParserRegistry;

import org.json.JSONObject;

import java.io.Serializable;

/**
 * Base of the JSON models: reads and writes the fields through the parser registered for the model's class.
 */
public class ResponseModel implements JsonParseable, Serializable {
    private static final long serialVersionUID = 1L;

    @Override
    public void parseJson(@Nullable JSONObject json) {
        // On null JSON this returns before the hook, so afterParseJson is never reached with null
        // from here.
        if (json == null) {
            return;
        }
        JsonParser parser = JsonParserRegistry.get(getClass());
        // With no registered parser the fields stay unchanged, but afterParseJson still runs.
        if (parser != null) {
            parser.parseJson(this, json);
        }
        afterParseJson(json);
    }

    public void afterParseJson(@Nullable JSONObject json) {
    }

    @Override
    public JSONObject toJson() {
        // Always returns a new object; with no parser it holds only what afterToJson adds.
        JSONObject json = new JSONObject();
        JsonParser parser = JsonParserRegistry.get(getClass());
        if (parser != null) {
            parser.toJson(this, json);
        }
        afterToJson(json);
        return json;
    }

    public void afterToJson(JSONObject json) {
    }
}
