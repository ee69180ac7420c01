/*
 * Reads an optional nested settings object for an ad and normalizes the display mode, style type,
 * label, item limit and timeout as it stores them. The static accessors take an AdInfo4, fetch its
 * settings through getKmInfo, and fall back to fixed values when there are none. When the nested
 * object was absent, configured stays false and the fields stay at zero or null, and some
 * accessors clamp those raw values. writeTo writes the settings back only for a configured
 * instance.
 */
package com.bytedance.sdk.openadsdk.core.model;

import android.text.TextUtils;

import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.live.LiveManager;
import com.strings.codec.util.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import strings.codec.pool.table.secondary.SecondaryStringDecoder;

public class AdSettings3 {
    /**
     * True only when the constructor found the nested object; isDefaultDisplay, isLivePlayback and
     * writeTo check it.
     */
    private boolean configured = false;
    private int displayMode;
    private int timeoutSeconds;
    private int styleType;
    private String label;
    private int limit;

    public AdSettings3(JSONObject object) {
        // The argument must not be null. When the nested object is missing, nothing below runs and
        // every field keeps its zero or null value.
        object = object.optJSONObject(SecondaryStringDecoder.decode(new byte[]{}, 57));
        if (object != null) {
            configured = true;
            setDisplayMode(object.optInt(StringDecoder.decode(new byte[]{}, 22), 1));
            // Must run before setLabel, which chooses its default from styleType; called in the
            // other order, the default would be chosen from the initial zero.
            setStyleType(object.optInt(SecondaryStringDecoder.decode(new byte[]{}, 98), 1));
            setLabel(object.optString(SecondaryStringDecoder.decode(new byte[]{}, 120)));
            setLimit(object.optInt(SecondaryStringDecoder.decode(new byte[]{}, 251), 5));
            // An absent key gives 10, and a value of 2 is raised to 3 by the setter.
            setTimeoutSeconds(object.optInt(SecondaryStringDecoder.decode(new byte[]{}, 105), 10));
        }
    }

    private static AdSettings3 extractConfig(AdInfo4 adInfo) {
        if (adInfo == null) {
            return null;
        }
        return adInfo.getKmInfo();
    }

    public static boolean isConfigured(AdInfo4 adInfo) {
        final AdSettings3 config = extractConfig(adInfo);
        if (config == null) {
            return false;
        }
        return config.configured;
    }

    public static int getStyleType(AdInfo4 adInfo) {
        final AdSettings3 config = extractConfig(adInfo);
        if (config == null) {
            return 1;
        }
        return config.styleType;
    }

    public static int getDisplayMode(AdInfo4 adInfo) {
        final AdSettings3 config = extractConfig(adInfo);
        if (config == null) {
            return 1;
        }
        return config.displayMode;
    }

    public static String getLabel(AdInfo4 adInfo) {
        final AdSettings3 config = extractConfig(adInfo);
        if (config == null) {
            return StringDecoder.decode(new byte[]{}, 13);
        }
        return config.label;
    }

    public static int getTimeoutSeconds(AdInfo4 adInfo) {
        final AdSettings3 config = extractConfig(adInfo);
        if (config == null) {
            return 10;
        }
        // An unconfigured instance holds 0 here, so this returns 3, not the 10 used when there is
        // no config at all.
        return Math.max(config.timeoutSeconds, 3);
    }

    public static int getLimit(AdInfo4 adInfo) {
        final AdSettings3 config = extractConfig(adInfo);
        if (config == null) {
            return 5;
        }
        // A negative limit is stored as set but reads as 0 here; an unconfigured instance also
        // gives 0 rather than 5.
        return Math.max(config.limit, 0);
    }

    public static boolean isDefaultDisplay(AdInfo4 adInfo) {
        final AdSettings3 config = extractConfig(adInfo);
        // No config, or one that is not configured, both count as the default display mode 1.
        if (config == null) {
            return true;
        }
        if (!config.configured) {
            return true;
        }
        return config.displayMode == 1;
    }

    public static boolean isLivePlayback(AdInfo4 adInfo) {
        final AdSettings3 config = extractConfig(adInfo);
        if (config == null) {
            return false;
        }
        if (!config.configured) {
            return false;
        }
        // Display mode 3 or 4 counts only for an ad that LiveManager reports as live.
        if (!LiveManager.getInstance().isLiveAd(adInfo)) {
            return false;
        }
        return config.displayMode == 3 || config.displayMode == 4;
    }

    public void writeTo(JSONObject object) {
        // An unconfigured instance writes nothing, so the caller's object gets no child; a
        // JSONException is logged.
        if (!configured) {
            return;
        }
        try {
            final JSONObject tmp = new JSONObject();
            tmp.put(SecondaryStringDecoder.decode(new byte[]{}, 37), displayMode);
            tmp.put(SecondaryStringDecoder.decode(new byte[]{}, 222), styleType);
            tmp.put(StringDecoder.decode(new byte[]{}, 213), label);
            tmp.put(SecondaryStringDecoder.decode(new byte[]{}, 120), limit);
            tmp.put(SecondaryStringDecoder.decode(new byte[]{}, 215), timeoutSeconds);
            object.put(StringDecoder.decode(new byte[]{}, 65), tmp);
        } catch (JSONException e) {
            Logger2.e(e);
        }
    }

    private void setDisplayMode(int mode) {
        // Only 2, 3 and 4 are kept; anything else, such as 0 or 7, becomes 1.
        if (mode == 2 || mode == 3 || mode == 4) {
            displayMode = mode;
        } else {
            displayMode = 1;
        }
    }

    private void setStyleType(int styleType) {
        // Only 2 and 3 are kept; every other value becomes 1.
        if (styleType == 2 || styleType == 3) {
            this.styleType = styleType;
        } else {
            this.styleType = 1;
        }
    }

    private void setTimeoutSeconds(int timeoutSeconds) {
        if (timeoutSeconds <= 3) {
            timeoutSeconds = 3;
        }
        this.timeoutSeconds = timeoutSeconds;
    }

    private void setLabel(String label) {
        // An empty label is replaced by one of two default strings: one for style type 3 and the
        // other for every other style.
        if (TextUtils.isEmpty(label)) {
            if (styleType == 3) {
                label = SecondaryStringDecoder.decode(new byte[]{}, 183);
            } else {
                label = SecondaryStringDecoder.decode(new byte[]{}, 248);
            }
        }
        this.label = label;
    }

    /**
     * Public and unclamped, unlike the private setters; getLimit applies the lower bound of 0 when
     * the value is read.
     */
    public void setLimit(int limit) {
        this.limit = limit;
    }
}
