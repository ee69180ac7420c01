/*
 * Wraps one org.json object and gives subclasses typed reads of its keys: flags, string lists,
 * maps, nested objects and arrays of objects, each built by a factory the caller passes in. Nested
 * objects read through sub are built once per key and cached in a map that setObject can also
 * fill, so later reads of that key return the same object even if the JSON changes. Writes go
 * through put, which changes the wrapped JSON itself, and toJson hands out that same object. Only
 * sub and setObject are synchronized on the model.
 */
package com.bytedance.sdk.openadsdk.core.model;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Function;

/** Base of the models the SDK reads from the ad server's JSON: typed reads and writes of their keys. */
public class JsonModel {
    public JsonModel() {
        this(new JSONObject());
    }

    public JsonModel(JSONObject json) {
        this.json = json != null ? json : new JSONObject();
    }

    /**
     * Never null: both constructors put an empty object in place of null.
     */
    protected final JSONObject json;
    /**
     * Cache of nested objects by key. A key stored with a null value stays cached, so a missing
     * object is not looked up again.
     */
    private final Map<String, Object> objects = new HashMap<>();

    /** Keeps an object a setter was given, so that the getter of its key returns it. */
    protected synchronized void setObject(String key, Object value) {
        objects.put(key, value);
    }

    /**
     * A JSONException from json.put, for example for a NaN or infinite double, is dropped and the
     * key keeps its old value.
     */
    protected void put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException ignored) {
        }
    }

    /** A switch the server sends as true or as 1. */
    protected boolean flag(String key) {
        // Accepts Boolean true, any Number whose int value is 1, or the strings "1" and "true".
        // For example, 1.5 truncates to 1 and counts as true, while "TRUE" or 2 gives false.
        Object v = json.opt(key);
        return Boolean.TRUE.equals(v) || (v instanceof Number && ((Number) v).intValue() == 1) || "1".equals(v) || "true".equals(v);
    }

    protected List<String> strings(String key) {
        List<String> out = new ArrayList<>();
        JSONArray array = json.optJSONArray(key);
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // Entries for which optString returns its null fallback are skipped, so the list
                // can be shorter than the array; numbers and booleans come back as their text.
                String s = array.optString(i, null);
                if (s != null) {
                    out.add(s);
                }
            }
        }
        return out;
    }

    protected Map<String, Object> map(String key) {
        // Builds a new map on each call, empty when the key is missing or not an object. Values
        // are the raw JSON values, so nested objects stay org.json types.
        Map<String, Object> out = new HashMap<>();
        JSONObject object = json.optJSONObject(key);
        if (object != null) {
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                String k = keys.next();
                out.put(k, object.opt(k));
            }
        }
        return out;
    }

    @SuppressWarnings("unchecked")
    protected synchronized <T> T sub(String key, Function<JSONObject, T> make) {
        // Uses containsKey rather than a null test on get, so a cached null, from a key that was
        // missing at its first read, also returns at once.
        if (objects.containsKey(key)) {
            return (T) objects.get(key);
        }
        JSONObject object = json.optJSONObject(key);
        T value = object != null ? make.apply(object) : null;
        // Once a key is cached, a later put to that key is not seen by sub; setObject is the way
        // to replace the cached value.
        objects.put(key, value);
        return value;
    }

    protected <T> List<T> list(String key, Function<JSONObject, T> make) {
        List<T> out = new ArrayList<>();
        JSONArray array = json.optJSONArray(key);
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // Entries that are not objects are skipped, so positions in the returned list may
                // not match the array's.
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    out.add(make.apply(item));
                }
            }
        }
        return out;
    }

    protected Part part(String key) {
        // Goes through sub, so repeated calls for one key return the same Part instance.
        return sub(key, Part::new);
    }

    public JSONObject toJson() {
        return json;
    }

    /** A small object of the JSON (a button, an icon, a deep link ...): its fields by name. */
    public static class Part {
        private final JSONObject json;

        public Part(JSONObject json) {
            // As in the model, a null object becomes an empty one, so each getter below then
            // returns its default.
            this.json = json != null ? json : new JSONObject();
        }

        public String getText() {
            return json.optString("text", "");
        }

        public String getTitle() {
            return json.optString("title", "");
        }

        public String getUrl() {
            return json.optString("url", "");
        }

        public String getOpenUrl() {
            // Falls back to the url key when open_url is absent, and to "" when both are absent.
            return json.optString("open_url", getUrl());
        }

        public String getLabel() {
            return json.optString("label", "");
        }

        public String getAlias() {
            return json.optString("alias", "");
        }

        public String getValue() {
            return json.optString("value", "");
        }

        public int getWidth() {
            return json.optInt("width");
        }

        public int getHeight() {
            return json.optInt("height");
        }

        public int getMode() {
            return json.optInt("mode");
        }

        public int getKind() {
            return json.optInt("kind");
        }

        public int getStatus() {
            return json.optInt("status");
        }

        public int getType() {
            return json.optInt("type");
        }

        public int getCount() {
            return json.optInt("count");
        }

        public boolean isPrimary() {
            // True only when optInt reads the value as 1, which includes the number 1 and the
            // string "1". A boolean true reads as 0 and gives false.
            return json.optInt("primary") == 1;
        }

        public boolean isSecondary() {
            return json.optInt("secondary") == 1;
        }

        public JSONObject getConfigJson() {
            return json.optJSONObject("config");
        }

        public void writeTo(JSONObject target) {
            // Copies this part's keys into the target and overwrites any keys already there. A put
            // that fails stops the copy, and the keys written before it stay in the target.
            try {
                Iterator<String> keys = json.keys();
                while (keys.hasNext()) {
                    String k = keys.next();
                    target.put(k, json.opt(k));
                }
            } catch (JSONException ignored) {
            }
        }

        @Override
        public String toString() {
            return json.toString();
        }
    }
}
