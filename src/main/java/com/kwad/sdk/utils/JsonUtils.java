/*
 * Every putValue overload and the model helpers funnel into one private put that skips a null
 * object or key and swallows JSONException, while fromJson parses a string into a fresh instance
 * from the given creator.
 */
package com.kwad.sdk.utils;

import com.kwad.sdk.core.JsonModel;
import com.kwad.sdk.core.JsonModelCreator;
import com.kwad.sdk.core.b_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Collection;
import java.util.List;
import java.util.Map;

/**
 * Puts values and models into JSON without throwing, and reads models back.
 */
public class JsonUtils {
    protected JsonUtils() {
    }

    public static void putValue(JSONObject json, String key, int value) {
        put(json, key, value);
    }

    public static void putValue(JSONObject json, String key, long value) {
        put(json, key, value);
    }

    public static void putValue(JSONObject json, String key, double value) {
        put(json, key, value);
    }

    public static void putValue(JSONObject json, String key, float value) {
        // Widened to double, so 0.1f is stored as 0.10000000149011612.
        put(json, key, (double) value);
    }

    public static void putValue(JSONObject json, String key, boolean value) {
        put(json, key, value);
    }

    public static void putValue(JSONObject json, String key, String value) {
        put(json, key, value);
    }

    public static void putValue(JSONObject json, String key, JSONObject value) {
        put(json, key, value);
    }

    public static void putValue(JSONObject json, String key, JSONArray value) {
        put(json, key, value);
    }

    /** A list becomes an array; its models are written as objects. */
    public static void putValue(JSONObject json, String key, Collection<?> values) {
        // A null list leaves the key untouched, unlike a null String, which reaches put where
        // Android's JSONObject.put removes the mapping.
        if (values == null) {
            return;
        }
        put(json, key, toJsonArray(values));
    }

    public static void putValue(JSONObject json, String key, Object value) {
        // b_2 is tested first, so such a value is written through toJson() even if it is also a
        // Collection or Map.
        if (value instanceof b_2) {
            putJsonModel(json, key, (b_2) value);
        } else if (value instanceof Collection) {
            putValue(json, key, (Collection<?>) value);
        } else if (value instanceof Map) {
            // A Map is copied into a new JSONObject rather than stored as the map itself.
            put(json, key, new JSONObject((Map<?, ?>) value));
        } else {
            put(json, key, value);
        }
    }

    public static void putModel(JSONObject json, String key, b_2 model) {
        putJsonModel(json, key, model);
    }

    public static void putJson(JSONObject json, String key, b_2 model) {
        putJsonModel(json, key, model);
    }

    public static void putJsonModel(JSONObject json, String key, b_2 model) {
        if (model != null) {
            put(json, key, model.toJson());
        }
    }

    public static JSONArray toJsonArray(Collection<?> values) {
        JSONArray array = new JSONArray();
        if (values != null) {
            for (Object value : values) {
                // Only top-level elements of type b_2 are converted; other elements go into the
                // array as they are.
                array.put(value instanceof b_2 ? ((b_2) value).toJson() : value);
            }
        }
        return array;
    }

    public static void appendObject(JSONArray array, JSONObject json) {
        // A null array or object is ignored.
        if (array != null && json != null) {
            array.put(json);
        }
    }

    /** The model that {@code json} holds, or null when it is empty or not JSON. */
    @SuppressWarnings("unchecked")
    public static <T extends JsonModel> T fromJson(String json, JsonModelCreator<?> creator) {
        if (json == null || json.isEmpty()) {
            return null;
        }
        try {
            // Only JSONException is caught, so other failures from the creator or parseJson reach
            // the caller.
            T model = (T) creator.newInstance();
            model.parseJson(new JSONObject(json));
            return model;
        } catch (JSONException e) {
            return null;
        }
    }

    private static void put(JSONObject json, String key, Object value) {
        if (json == null || key == null) {
            return;
        }
        try {
            // JSONObject.put throws for a NaN or infinite double, among other cases; this is where
            // such a failure is dropped.
            json.put(key, value);
        } catch (JSONException ignored) {
        }
    }
}
