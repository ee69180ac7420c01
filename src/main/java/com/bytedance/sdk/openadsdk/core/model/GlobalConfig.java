/*
 * Holds process-wide settings in static fields. parseConfig takes a settings object from two
 * levels deep in a response, and applyConfig copies three integers from it and keeps the object.
 * saveConfig writes that kept object to a key-value store as text, and loadConfig reads it back
 * and applies it again.
 */
package com.bytedance.sdk.openadsdk.core.model;

import com.bytedance.sdk.component.service.storage.KeyValueStore;
import com.text.codec.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 全局配置
 */
public class GlobalConfig {

    private static JSONObject config;

    private static int retryCount;
    private static int interval;
    private static int timeout;

    private static void applyConfig(JSONObject j) {
        // A null or empty object is ignored, so earlier values survive; keys missing from a
        // non-empty object become 0 through optInt.
        if (j == null || j.length() <= 0) {
            return;
        }
        interval = j.optInt(app.text.crypto.StringDecoder.decode(new byte[]{}, 52));
        timeout = j.optInt(StringDecoder.decode(new byte[]{}, 57));
        retryCount = j.optInt(app.text.crypto.StringDecoder.decode(new byte[]{}, 100));
        config = j;
    }

    public static void parseConfig(JSONObject j) {
        if (j == null) {
            return;
        }
        JSONObject data = j.optJSONObject(app.text.crypto.StringDecoder.decode(new byte[]{}, 5));
        if (data != null) {
            JSONObject d = data.optJSONObject(app.text.crypto.StringDecoder.decode(new byte[]{}, 236));
            applyConfig(d);
        }
    }

    public static void saveConfig(KeyValueStore store) {
        // Nothing is written until applyConfig has stored an object.
        if (store != null && config != null) {
            store.putString(app.text.crypto.StringDecoder.decode(new byte[]{}, 53), config.toString());
        }
    }

    public static void loadConfig(KeyValueStore store) {
        if (store == null) {
            return;
        }
        try {
            // A missing entry yields the default empty string, which the JSONObject constructor
            // rejects with a JSONException, so the catch leaves the current values untouched.
            JSONObject config = new JSONObject(store.getString(StringDecoder.decode(new byte[]{}, 85), ""));
            applyConfig(config);
        } catch (JSONException e) {
            //ignore
        }
    }

}
