/*
 * Keeps every setting in one JSONObject, read once from private SharedPreferences and then held in
 * memory. Getters read a key with a fixed default. Editor.save, reset and clear each build a new
 * object from a copy and pass it to store, which swaps the in-memory reference and writes the JSON
 * string back. The held object is replaced and never changed in place, so a getter working on the
 * object it got stays consistent while another thread saves.
 */
package com.bytedance.sdk.openadsdk.core.config;

import android.content.Context;
import android.content.SharedPreferences;

import com.bytedance.sdk.openadsdk.core.AppContext;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * The app-wide values of the SDK settings: the settings parser fills an {@link Editor} and saves it; the values are
 * kept in the SDK's preferences, so they hold across starts until the next settings answer.
 */
public final class AppSettings {
    /**
     * The whole settings object is saved as a single string under KEY in this preferences file.
     */
    private static final String PREFS = "tt_sdk_app_settings";
    private static final String KEY = "values";
    private static final AppSettings INSTANCE = new AppSettings();

    private JSONObject values;

    private AppSettings() {
    }

    public static AppSettings getInstance() {
        return INSTANCE;
    }

    /**
     * Loads lazily under the instance lock. values is set to an empty object before reading, so
     * with no Context or malformed stored JSON it stays empty and later calls do not try to load
     * again.
     */
    private synchronized JSONObject values() {
        if (values == null) {
            values = new JSONObject();
            SharedPreferences prefs = prefs();
            if (prefs != null) {
                try {
                    values = new JSONObject(prefs.getString(KEY, "{}"));
                } catch (JSONException ignored) {
                }
            }
        }
        return values;
    }

    private static SharedPreferences prefs() {
        Context context = AppContext.getContext();
        return context != null ? context.getSharedPreferences(PREFS, Context.MODE_PRIVATE) : null;
    }

    /**
     * Memory is updated before apply queues the write, so a getter sees new values at once even
     * while the disk write is pending.
     */
    private synchronized void store(JSONObject next) {
        values = next;
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putString(KEY, next.toString()).apply();
        }
    }

    /** The page-size word; its bits also switch the splash cache loader and the ad types it serves. */
    public int getPageSizeValue() {
        // With no stored value the word is 14, binary 1110: bit 0 clear, bits 1 to 3 set.
        return values().optInt("page_size", 14);
    }

    public int getPortValue() {
        return values().optInt("port", 40001);
    }

    public boolean isBooleanFlag() {
        return values().optBoolean("flag", false);
    }

    public boolean isEnabled() {
        // Only 1 enables; a stored 0 or 2 disables, and a missing key counts as 1.
        return values().optInt("enabled", 1) == 1;
    }

    /** The switch mode: 1 turns the primary plugin path on. */
    public int debugMode() {
        // Reads the key written by Editor.setSwitchMode.
        return values().optInt("switch_mode", 0);
    }

    public long getTimeoutMs() {
        return values().optLong("timeout_ms", 0L);
    }

    public int getMaxCount() {
        return values().optInt("max_count", 0);
    }

    public float getRatio() {
        return (float) values().optDouble("ratio", 0d);
    }

    public String getRegion() {
        return values().optString("region", "");
    }

    public String getUserId() {
        return values().optString("user_id", "");
    }

    public int getRetryCount() {
        return values().optInt("retry_count", 1);
    }

    public int getCacheLevel() {
        return values().optInt("cache_level", 0);
    }

    public String getChannel() {
        return values().optString("channel", "");
    }

    public int getInterval() {
        return values().optInt("interval", 100);
    }

    /**
     * Null when the key is missing or its value is not a JSON object.
     */
    public JSONObject getExtra() {
        return values().optJSONObject("extra");
    }

    /** Forgets the user's region and id (the settings came without a user part). */
    public synchronized void reset() {
        // Only region and user_id go; every other key is copied over unchanged.
        JSONObject next = copy(values());
        next.remove("region");
        next.remove("user_id");
        store(next);
    }

    /** Forgets every value. */
    public synchronized void clear() {
        store(new JSONObject());
    }

    /**
     * A round trip through text gives a separate object, so changes to the copy never reach the
     * one getters hold; on a parse error an empty object is returned.
     */
    private static JSONObject copy(JSONObject o) {
        try {
            return new JSONObject(o.toString());
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /** Collects the values of one settings answer; {@link #save()} keeps them over the old ones. */
    public static final class Editor {
        private final JSONObject edits = new JSONObject();

        /**
         * JSONObject.put drops the key for a null value and throws for NaN or infinite doubles. So
         * setRegion(null) leaves the saved region in place, and setRatio(Float.NaN) is silently
         * skipped.
         */
        private Editor set(String key, Object value) {
            try {
                edits.put(key, value);
            } catch (JSONException ignored) {
            }
            return this;
        }

        public Editor setTimeoutMs(long ms) {
            return set("timeout_ms", ms);
        }

        public Editor setMaxCount(int count) {
            return set("max_count", count);
        }

        public Editor setRatio(float ratio) {
            return set("ratio", (double) ratio);
        }

        public Editor setRegion(String region) {
            return set("region", region);
        }

        public Editor setUserId(String userId) {
            return set("user_id", userId);
        }

        public Editor putFlag(boolean flag) {
            return set("flag", flag);
        }

        public Editor setPort(int port) {
            return set("port", port);
        }

        public Editor setPageSize(int pageSize) {
            return set("page_size", pageSize);
        }

        public Editor setRetryCount(int count) {
            return set("retry_count", count);
        }

        public Editor setSwitchMode(int mode) {
            return set("switch_mode", mode);
        }

        public Editor setCacheLevel(int level) {
            return set("cache_level", level);
        }

        public Editor setChannel(String channel) {
            return set("channel", channel);
        }

        public Editor applyJson(JSONObject extra) {
            // A null extra leaves the edits as they are instead of removing the saved extra.
            return extra != null ? set("extra", extra) : this;
        }

        public Editor setInterval(int interval) {
            return set("interval", interval);
        }

        public Editor setEnabledFlag(int flag) {
            return set("enabled", flag);
        }

        /**
         * Locks INSTANCE, the monitor of the synchronized methods, so save cannot interleave with
         * reset, clear or a first load. Keys not edited keep their stored values: stored {port:1,
         * region:"a"} plus edits {port:2} gives {port:2, region:"a"}.
         */
        public void save() {
            synchronized (INSTANCE) {
                JSONObject next = copy(INSTANCE.values());
                Iterator<String> keys = edits.keys();
                while (keys.hasNext()) {
                    String k = keys.next();
                    try {
                        next.put(k, edits.get(k));
                    } catch (JSONException ignored) {
                    }
                }
                INSTANCE.store(next);
            }
        }
    }
}
