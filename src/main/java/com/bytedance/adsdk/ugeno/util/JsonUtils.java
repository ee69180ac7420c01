/*
 * Small org.json helpers: parsing with a fallback, appending one array's items to another, and
 * copying missing keys between objects.
 */
package com.bytedance.adsdk.ugeno.util;

import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    public static JSONObject parseObject(String value, JSONObject defaultValue) {
        try {
            // Any failure, including a null string, returns the given default.
            return new JSONObject(value);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /** Appends the items of {@code from} to {@code into}. */
    public static void mergeArrays(JSONArray into, JSONArray from) {
        if (into == null || from == null) {
            return;
        }
        for (int i = 0; i < from.length(); i++) {
            into.put(from.opt(i));
        }
    }

    /** Copies the keys of {@code from} that {@code into} does not have yet. */
    public static void merge(JSONObject from, JSONObject into) {
        if (from == null || into == null) {
            return;
        }
        Iterator<String> keys = from.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            // Keys already in into are never overwritten, so into keeps its own value when both
            // objects have the key.
            if (!into.has(key)) {
                try {
                    into.put(key, from.opt(key));
                } catch (JSONException ignored) {
                }
            }
        }
    }
}
