/*
 * Converts between JSON text and objects, sending JSONObject targets and JSONObject or JSONArray
 * entities to org.json and everything else to the wrapped Converter. Both directions pass the text
 * to checkJson, which reports a text lacking the expected prefix or suffix through
 * DebugLog.rethrowIfEnabled; whether that stops the call depends on DebugLog's state.
 */
package com.bytedance.sdk.component.bridge;

import java.lang.reflect.Type;

import obfuscated.strings.codec.text.util.TextDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonConverter {
    private Converter converter;

    private JsonConverter(Converter converter2) {
        this.converter = converter2;
    }

    public static JsonConverter create(Converter converter) {
        return new JsonConverter(converter);
    }

    public <T> T fromJson(String json, Type type) throws JSONException {
        checkJson(json);
        // Covers JSONObject itself and any Class assignable to it; a Type that is not a Class,
        // such as a parameterized type, goes to the converter.
        if (type.equals(JSONObject.class) || ((type instanceof Class) && JSONObject.class.isAssignableFrom((Class)type)))
            return (T)new JSONObject(json);
        return (T) this.converter.fromJson(json, type);
    }

    public <T> String toJson(T entity) {
        // A null entity returns a fixed decoded string and skips checkJson.
        if (entity == null)
            return TextDecoder.decode(new byte[]{
            }, 20);
        String json = (entity instanceof JSONObject || entity instanceof JSONArray) ? entity.toString() : this.converter.toJson(entity);
        checkJson(json);
        return json;
    }

    private static void checkJson(String json) {
        // The text must be non-null, since startsWith is called on it directly.
        if (!json.startsWith(TextDecoder.decode(new byte[]{
        }, 219)) || !json.endsWith(TextDecoder.decode(new byte[]{
        }, 234)))
            DebugLog.rethrowIfEnabled(new IllegalArgumentException(TextDecoder.decode(new byte[]{
            }, 190).concat(String.valueOf(json))));
    }
}
