/*
 * Turns a JSONObject into a one-level map from composed string keys to leaf values, so callers
 * look up nested data with a single key through hasKey and getValue. flatten must run before
 * lookups; until then the map is empty. Each top-level key follows one of four rules: one named
 * key whose array of objects is expanded by index and field, another whose string value is parsed
 * as JSON and expanded by sub-rules, any other object value expanded one level, and everything
 * else stored under its own key. Key parts are joined with decoded separators; calling flatten
 * again writes into the same map, and a repeated composed key replaces the earlier value.
 */
package com.bytedance.sdk.component.adexpress.dynamic.model;

import android.text.TextUtils;

import com.strings.codec.core.StringDecoder;
import com.bytedance.sdk.component.utils.Logger2;

import java.util.HashMap;
import java.util.Iterator;

import strings.codec.alt.text.decoding.TextDecoder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonFlattener {

    private JSONObject source;
    /**
     * Values are stored as opt returned them: JSONObject, JSONArray, primitives, strings or
     * JSONObject.NULL.
     */
    private HashMap<String, Object> flatValues = new HashMap<>();

    public JsonFlattener(JSONObject source) {
        this.source = source;
    }

    public boolean hasKey(String key) {
        return flatValues.containsKey(key);
    }

    /**
     * Returns null only for a key that was never stored; a JSON null comes back as
     * JSONObject.NULL.
     */
    public Object getValue(String key) {
        if (flatValues.containsKey(key)) {
            return flatValues.get(key);
        }
        return null;
    }

    public void flatten() {
        Iterator<String> iterator = source.keys();
        while (iterator.hasNext()) {
            String sectionKey = iterator.next();
            Object value = source.opt(sectionKey);
            // Only an array value is expanded here; each object element's fields go under section,
            // index and field name, e.g. a field "a" at index 0 is stored under the section key, a
            // separator, 0, a separator and "a". Elements that are not objects are skipped, and a
            // non-array value under this key is dropped entirely.
            if (TextUtils.equals(TextDecoder.decode(new byte[]{}, 31), sectionKey)) {
                if (value instanceof JSONArray) {
                    for (int i = 0; i < ((JSONArray) value).length(); i++) {
                        JSONObject element = ((JSONArray) value).optJSONObject(i);
                        if (element != null) {
                            Iterator<String> elementIterator = element.keys();
                            while (elementIterator.hasNext()) {
                                String elementKey = elementIterator.next();
                                Object elementValue = element.opt(elementKey);
                                flatValues.put(sectionKey + TextDecoder.decode(new byte[]{}, 202) + i + StringDecoder.decode(new byte[]{}, 175) + elementKey, elementValue);
                            }
                        }
                    }
                    continue;
                }
                continue;
            }
            // Here the value must be a string holding JSON object text; other types are dropped.
            // If the text does not parse, the exception is logged and nothing from this key is
            // added.
            if (TextUtils.equals(TextDecoder.decode(new byte[]{}, 145), sectionKey)) {
                if (value instanceof String) {
                    try {
                        JSONObject subObject = new JSONObject((String) value);
                        Iterator<String> subIterator = subObject.keys();
                        while (subIterator.hasNext()) {
                            String subKey = subIterator.next();
                            Object subValue = subObject.opt(subKey);
                            // Arrays under any key except the two excluded ones are split into one
                            // entry per element, keyed by section, sub key and index; the two
                            // excluded arrays fall through to the last branch and are stored
                            // whole.
                            if (subValue instanceof JSONArray && !TextUtils.equals(subKey, StringDecoder.decode(new byte[]{}, 231)) && !TextUtils.equals(subKey, StringDecoder.decode(new byte[]{}, 194))) {
                                for (int i = 0; i < ((JSONArray) subValue).length(); i++) {
                                    flatValues.put(sectionKey + TextDecoder.decode(new byte[]{}, 116) + subKey + TextDecoder.decode(new byte[]{}, 108) + i, ((JSONArray) subValue).opt(i));
                                }
                            } else if (subValue instanceof JSONObject && TextUtils.equals(subKey, TextDecoder.decode(new byte[]{}, 112))) {
                                Iterator<String> iterator2 = ((JSONObject) subValue).keys();
                                while (iterator2.hasNext()) {
                                    String key = iterator2.next();
                                    Object value2 = ((JSONObject) subValue).opt(key);
                                    flatValues.put(sectionKey + TextDecoder.decode(new byte[]{}, 102) + subKey + TextDecoder.decode(new byte[]{}, 36) + key, value2);
                                }
                            } else if (subValue instanceof JSONObject && TextUtils.equals(subKey, TextDecoder.decode(new byte[]{}, 188))) {
                                flattenNested(sectionKey, subKey, subValue);
                            } else {
                                flatValues.put(sectionKey + TextDecoder.decode(new byte[]{}, 246) + subKey, subValue);
                            }
                        }
                    } catch (JSONException e) {
                        Logger2.logException(e);
                    }
                }
                continue;
            }

            // Only the first level is expanded; objects or arrays inside it are stored whole.
            if (value instanceof JSONObject) {
                if (value != null) {
                    JSONObject subObject = (JSONObject) value;
                    Iterator<String> subIterator = subObject.keys();
                    while (subIterator.hasNext()) {
                        String subKey = subIterator.next();
                        Object subValue = subObject.opt(subKey);
                        flatValues.put(sectionKey + TextDecoder.decode(new byte[]{}, 195) + subKey, subValue);
                    }
                }
                continue;
            }
            // Arrays, primitives, strings and JSONObject.NULL under other keys are stored under
            // the top-level key unchanged.
            flatValues.put(sectionKey, value);
            if (value instanceof String) {//string
                flatValues.put(sectionKey, value);
            }
        }
    }

    /**
     * Stores each field of the object under section, sub key and field name, except one named
     * array field, whose object entries are expanded again by index and entry field; null or
     * non-object entries in it are skipped. A field with that name that is not an array is stored
     * whole like any other field.
     */
    private void flattenNested(String sectionKey, String subKey, Object value) {
        JSONObject subObject = (JSONObject) value;
        Iterator<String> iterator = subObject.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            Object value2 = subObject.opt(key);
            if (value2 instanceof JSONArray && TextUtils.equals(key, StringDecoder.decode(new byte[]{}, 134))) {
                for (int i = 0; i < ((JSONArray) value2).length(); i++) {
                    JSONObject entry = ((JSONArray) value2).optJSONObject(i);
                    if (entry == null) {
                        continue;
                    }
                    Iterator<String> iterator2 = entry.keys();
                    while (iterator2.hasNext()) {
                        String entryKey = iterator2.next();
                        Object entryValue = entry.opt(entryKey);
                        flatValues.put(sectionKey + StringDecoder.decode(new byte[]{}, 210) + subKey + TextDecoder.decode(new byte[]{}, 83) + key + StringDecoder.decode(new byte[]{}, 74) + i + StringDecoder.decode(new byte[]{}, 139) + entryKey, entryValue);
                    }
                }
                continue;
            }
            flatValues.put(sectionKey + StringDecoder.decode(new byte[]{}, 11) + subKey + StringDecoder.decode(new byte[]{}, 144) + key, value2);
        }
    }

}
