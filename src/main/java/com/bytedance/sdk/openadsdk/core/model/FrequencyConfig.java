/*
 * Holds one frequency rule read from a JSON object and writes it back out: fromJson fills the five
 * fields and toJson rebuilds an object from them, with no checks on the values.
 */
package com.bytedance.sdk.openadsdk.core.model;

import com.strings.cipher.runtime.StringDecoder;

import com.bytedance.sdk.component.utils.Logger2;

import protect.strings.cipher.runtime.text.TextDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class FrequencyConfig {

    /**
     * Returns null for a null object. Each missing or unparsable key reads as 0, so an empty
     * object yields a rule of all zeros.
     */
    public static FrequencyConfig fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        FrequencyConfig config = new FrequencyConfig();
        config.id = jsonObject.optInt(TextDecoder.decode(new byte[]{}, 219));
        config.count = jsonObject.optInt(TextDecoder.decode(new byte[]{}, 51));
        config.intervalMillis = jsonObject.optLong(TextDecoder.decode(new byte[]{}, 76));
        config.level = jsonObject.optInt(TextDecoder.decode(new byte[]{}, 34));
        config.limit = jsonObject.optInt(TextDecoder.decode(new byte[]{}, 250));
        return config;
    }

    private int id;
    private int count;
    private long intervalMillis;
    private int level;
    private int limit;

    public long getIntervalMillis() {
        return intervalMillis;
    }

    public int getCount() {
        return count;
    }

    public int getLevel() {
        return level;
    }

    public int getId() {
        return id;
    }

    public int getLimit() {
        return limit;
    }

    /**
     * A JSONException is logged, and the object built up to that point is still returned.
     */
    public JSONObject toJson() {
        JSONObject config = new JSONObject();
        try {
            config.put(TextDecoder.decode(new byte[]{}, 23), id);
            config.put(StringDecoder.decode(new byte[]{}, 118), count);
            config.put(StringDecoder.decode(new byte[]{}, 149), intervalMillis);
            config.put(StringDecoder.decode(new byte[]{}, 3), level);
            config.put(StringDecoder.decode(new byte[]{}, 34), limit);
        } catch (JSONException e) {
            Logger2.logException(e);
        }
        return config;
    }
}
