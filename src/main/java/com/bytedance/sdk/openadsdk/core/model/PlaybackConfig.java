/*
 * Turns a nested JSON object from an ad's data into a set of playback values and can write them
 * back out into another JSON object. The constructor reads the nested object once. If the input or
 * the nested object is missing, every field keeps its Java default and enabled stays false. Each
 * static getter takes an AdInfo4, looks up its PlaybackConfig through getConfig, and returns 0, ""
 * or false when either is null, so callers never need their own null checks. toJson writes only
 * when enabled, so a config built from absent data adds nothing to the parent.
 */
package com.bytedance.sdk.openadsdk.core.model;

import app.text.crypto.strings.codec.StringDecoder;

import com.cipher.runtime.text.StringCipher;

import org.json.JSONObject;

public class PlaybackConfig {
    /**
     * Set only once the nested object is found. toJson and the static isEnabled both depend on it,
     * so it marks whether the other fields came from real data.
     */
    private boolean enabled;

    private int timeout;

    private String label;

    private int retry;

    private int maxCount;

    private String token;

    private String name;

    private String tag;

    private String key;

    private int interval;

    private int priority;

    private int window;

    private int limit;

    public PlaybackConfig(JSONObject object) {
        if (object == null) {
            return;
        }
        JSONObject config = object.optJSONObject(StringDecoder.decode(new byte[]{}, 168));
        if (config == null) {
            return;
        }
        enabled = true;
        // Goes through setTimeout so the value is clamped. A missing key gives the fallback 60,
        // and a stored 500 also ends up as 60.
        setTimeout(config.optInt(StringCipher.decode(new byte[]{}, 192), 60));
        // optString returns "" for a missing key, so the string fields are never null after this
        // point.
        label = config.optString(StringDecoder.decode(new byte[]{}, 143));
        // A missing key reads as -1 rather than 0, so absence can be told apart from an explicit
        // zero. With no config at all, getRetry and getMaxCount still return 0, not -1.
        retry = config.optInt(StringDecoder.decode(new byte[]{}, 89), -1);
        maxCount = config.optInt(StringDecoder.decode(new byte[]{}, 28), -1);
        token = config.optString(StringCipher.decode(new byte[]{}, 72));
        name = config.optString(StringCipher.decode(new byte[]{}, 191));
        tag = config.optString(StringDecoder.decode(new byte[]{}, 131));
        key = config.optString(StringDecoder.decode(new byte[]{}, 92));
        // optInt without a fallback gives 0 for a missing or non-numeric value. The same holds for
        // priority, window and limit.
        interval = config.optInt(StringDecoder.decode(new byte[]{}, 128));
        priority = config.optInt(StringCipher.decode(new byte[]{}, 138));
        window = config.optInt(StringCipher.decode(new byte[]{}, 185));
        limit = config.optInt(StringDecoder.decode(new byte[]{}, 67));
    }

    public static int getInterval(AdInfo4 adInfo) {
        PlaybackConfig config = getConfig(adInfo);
        if (config == null) {
            return 0;
        }
        return config.interval;
    }

    public static int getMaxCount(AdInfo4 adInfo) {
        PlaybackConfig config = getConfig(adInfo);
        if (config == null) {
            return 0;
        }
        return config.maxCount;
    }

    public static String getTag(AdInfo4 adInfo) {
        PlaybackConfig config = getConfig(adInfo);
        if (config == null) {
            return "";
        }
        return config.tag;
    }

    public static int getPriority(AdInfo4 adInfo) {
        PlaybackConfig config = getConfig(adInfo);
        if (config == null) {
            return 0;
        }
        return config.priority;
    }

    /**
     * Shared lookup for every static getter. A null ad yields null, which each getter maps to its
     * own default.
     */
    private static PlaybackConfig getConfig(AdInfo4 adInfo) {
        if (adInfo == null) {
            return null;
        }
        return adInfo.getAdSettingInfo();
    }

    public static String getLabel(AdInfo4 adInfo) {
        PlaybackConfig config = getConfig(adInfo);
        if (config == null) {
            return "";
        }
        return config.label;
    }

    public static int getWindow(AdInfo4 adInfo) {
        PlaybackConfig config = getConfig(adInfo);
        if (config == null) {
            return 0;
        }
        return config.window;
    }

    public static int getLimit(AdInfo4 adInfo) {
        PlaybackConfig config = getConfig(adInfo);
        if (config == null) {
            return 0;
        }
        return config.limit;
    }

    public static int getRetry(AdInfo4 adInfo) {
        PlaybackConfig config = getConfig(adInfo);
        if (config == null) {
            return 0;
        }
        return config.retry;
    }

    public static int getTimeout(AdInfo4 adInfo) {
        PlaybackConfig config = getConfig(adInfo);
        if (config == null) {
            return 0;
        }
        return config.timeout;
    }

    public static String getName(AdInfo4 adInfo) {
        PlaybackConfig config = getConfig(adInfo);
        if (config == null) {
            return "";
        }
        return config.name;
    }

    public static String getKey(AdInfo4 adInfo) {
        PlaybackConfig config = getConfig(adInfo);
        if (config == null) {
            return "";
        }
        return config.key;
    }

    public static String getToken(AdInfo4 adInfo) {
        PlaybackConfig config = getConfig(adInfo);
        if (config == null) {
            return "";
        }
        return config.token;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Builds a fresh object and attaches it to the parent under a decoded key. Any exception,
     * including one from a null parent, is swallowed, and the method returns without reporting it.
     */
    public void toJson(JSONObject parent) {
        if (!enabled) {
            return;
        }
        try {
            JSONObject json = new JSONObject();
            json.put(StringCipher.decode(new byte[]{}, 147), timeout);
            json.put(StringCipher.decode(new byte[]{}, 254), label);
            json.put(StringCipher.decode(new byte[]{}, 182), retry);
            json.put(StringCipher.decode(new byte[]{}, 209), maxCount);
            json.put(StringCipher.decode(new byte[]{}, 194), token);
            json.put(StringDecoder.decode(new byte[]{}, 255), name);
            json.put(StringCipher.decode(new byte[]{}, 154), tag);
            json.put(StringDecoder.decode(new byte[]{}, 244), key);
            json.put(StringDecoder.decode(new byte[]{}, 156), window);
            json.put(StringDecoder.decode(new byte[]{}, 147), limit);
            json.put(StringCipher.decode(new byte[]{}, 42), interval);
            json.put(StringDecoder.decode(new byte[]{}, 206), priority);
            // Attached last, so a failure in an earlier put leaves the parent unchanged rather
            // than holding a partial object.
            parent.put(StringDecoder.decode(new byte[]{}, 122), json);
        } catch (Exception e) {

        }
    }

    public static boolean isEnabled(AdInfo4 adInfo) {
        PlaybackConfig config = getConfig(adInfo);
        if (config == null) {
            return false;
        }
        return config.enabled;
    }

    // Values outside 1..300 fall back to 60.
    public void setTimeout(int timeout) {
        // For example, 0 and -3 become 60, 300 stays 300, and 301 becomes 60.
        this.timeout = timeout <= 0 || timeout > 300 ? 60 : timeout;
    }

}
