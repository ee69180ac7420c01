/*
 * Wraps an optional JSON settings object and exposes typed values from it, each getter falling
 * back to a fixed default when the object is null or its key is absent. The three boolean getters
 * read an integer flag and are true only when it equals 1, so any other integer reads as false.
 */
package com.bytedance.sdk.openadsdk.core.render;

import app.text.crypto.strings.codec.StringCipher;

import org.json.JSONObject;

public class AdConfig {
    /**
     * May be null; every getter checks it before reading.
     */
    private JSONObject config;

    public AdConfig(JSONObject config) {
        this.config = config;
    }

    /**
     * Default 1; AdPreloadController uses it as the cap on recorded shows within its one-day
     * window.
     */
    public int getFrequencyCount() {
        JSONObject json = this.config;
        if (json == null) {
            return 1;
        }
        return json.optInt(StringCipher.decode(new byte[]{}, 156), 1);
    }

    /**
     * Seconds, default 1800; callers multiply by 1000 to get the minimum gap in milliseconds
     * between recorded shows.
     */
    public long getIntervalSeconds() {
        JSONObject json = this.config;
        if (json == null) {
            return 1800L;
        }
        return json.optLong(StringCipher.decode(new byte[]{}, 111), 1800L);
    }

    public boolean isLoadEnabled() {
        JSONObject json = this.config;
        if (json == null) {
            return true;
        }
        return json.optInt(StringCipher.decode(new byte[]{}, 218), 1) == 1;
    }

    /**
     * Seconds, default 300; scaled by 1000 into the delay before a deferred image load is posted.
     */
    public long getDelaySeconds() {
        JSONObject json = this.config;
        if (json == null) {
            return 300L;
        }
        return json.optLong(StringCipher.decode(new byte[]{}, 105), 300L);
    }

    public int getMaxCount() {
        JSONObject json = this.config;
        if (json == null) {
            return 1;
        }
        return json.optInt(StringCipher.decode(new byte[]{}, 88), 1);
    }

    public boolean isPreloadEnabled() {
        JSONObject json = this.config;
        if (json == null) {
            return false;
        }
        return json.optInt(StringCipher.decode(new byte[]{}, 183), 0) == 1;
    }

    public boolean isShowEnabled() {
        JSONObject json = this.config;
        if (json == null) {
            return true;
        }
        return json.optInt(StringCipher.decode(new byte[]{}, 56), 1) == 1;
    }
}
