/*
 * Stores a ShowFrequency model's show count and last show time in JSON and reads them back, using
 * JsonUtils for writing and org.json opt getters for reading. Keys come from decode calls. Missing
 * keys read as 0, and zero values are not written, so a model left at its defaults turns into an
 * empty object.
 */
package com.kwad.sdk.core.json.parser;

import com.kwad.components.core.limit.ShowFrequency;
import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonParser;
import com.kwad.sdk.utils.JsonUtils;

import com.stringcipher.text.codec.StringCipher;

import app.text.crypto.strings.decoder.StringDecoder;

import org.json.JSONObject;

public final class ComponentJsonParser implements JsonParser {

    @Override
    public final void parseJson(JsonModel jsonModel, JSONObject jSONObject) {
        parseFields((ShowFrequency) jsonModel, jSONObject);
    }

    @Override
    public final org.json.JSONObject toJson(JsonModel jsonModel, org.json.JSONObject jSONObject) {
        return writeFields((ShowFrequency) jsonModel, jSONObject);
    }

    private static void parseFields(ShowFrequency showFrequency, org.json.JSONObject jSONObject) {
        if (jSONObject != null) {
            showFrequency.showCount = jSONObject.optInt(StringDecoder.decode(new byte[]{}, 188));
            // optLong keeps the full 64-bit value and yields 0 when the key is absent.
            showFrequency.lastShowTime = jSONObject.optLong(StringDecoder.decode(new byte[]{}, 86));
        }
    }

    private static org.json.JSONObject writeFields(ShowFrequency showFrequency, org.json.JSONObject jSONObject) {
        if (jSONObject == null) {
            jSONObject = new org.json.JSONObject();
        }
        // Zero fields are skipped: for example, showCount 3 with lastShowTime 0 writes a single
        // entry.
        if (showFrequency.showCount != 0) {
            JsonUtils.putValue(jSONObject, StringCipher.decode(new byte[]{}, 126), showFrequency.showCount);
        }
        if (showFrequency.lastShowTime != 0) {
            JsonUtils.putValue(jSONObject, StringCipher.decode(new byte[]{}, 99), showFrequency.lastShowTime);
        }
        return jSONObject;
    }
}
