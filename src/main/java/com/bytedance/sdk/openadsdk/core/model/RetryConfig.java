/*
 * Reads retry timing values from one nested JSON object of an ad's data, and records whether a
 * second nested object holds a non-empty string. Static getters fetch the instance through
 * AdInfo4.getCpInfo and return fixed defaults when the ad or config is null. Both delay getters
 * also fall back to 10 when the stored value is not positive. getDelay builds on getMaxDelay, and
 * in mode 1 it weighs in the video length. toJson writes the retry values back but leaves out
 * hasKey.
 */
package com.bytedance.sdk.openadsdk.core.model;

import android.text.TextUtils;

import app.text.crypto.strings.codec.StringDecoder;

import com.bytedance.sdk.component.utils.Logger2;
import com.cipher.runtime.text.StringCipher;

import org.json.JSONException;
import org.json.JSONObject;

public class RetryConfig {
    private int minDelay;
    private int gap;
    private boolean flag;

    private int maxDelay;

    private int mode;

    private int limit;

    private int count;
    /**
     * True only when the second nested object exists and its string is non-empty. toJson does not
     * write it out, so it does not survive a round trip.
     */
    private boolean hasKey;


    public RetryConfig(JSONObject object) {
        if (object == null) {
            return;
        }

        JSONObject retry = object.optJSONObject(StringCipher.decode(new byte[]{}, 134));
        if (retry != null) {
            minDelay = retry.optInt(StringCipher.decode(new byte[]{}, 41), 10);
            maxDelay = retry.optInt(StringCipher.decode(new byte[]{}, 240), 10);
            count = retry.optInt(StringDecoder.decode(new byte[]{}, 38), 0);
            gap = retry.optInt(StringDecoder.decode(new byte[]{}, 250), 0);
            flag = retry.optBoolean(StringCipher.decode(new byte[]{}, 171), false);
            mode = retry.optInt(StringCipher.decode(new byte[]{}, 173), 0);
            limit = retry.optInt(StringCipher.decode(new byte[]{}, 200), 0);
        } else {
            // With no retry object, the delays still default to 10, matching the fallbacks used
            // for missing keys inside it.
            minDelay = 10;
            maxDelay = 10;
        }

        JSONObject cp = object.optJSONObject(StringCipher.decode(new byte[]{}, 100));
        if (cp != null) {
            String key = cp.optString(StringDecoder.decode(new byte[]{}, 161));
            // TextUtils.isEmpty treats both null and "" as empty, so a missing key leaves hasKey
            // false.
            hasKey = !TextUtils.isEmpty(key);
        }
    }


    public static int getGap(AdInfo4 adInfo) {
        RetryConfig config = getConfig(adInfo);
        if (config == null) {
            return 0;
        }
        return config.gap;
    }

    public static int getLimit(AdInfo4 adInfo) {
        RetryConfig config = getConfig(adInfo);
        if (config == null) {
            // The default differs between the two cases: no config gives 25, while a config that
            // lacks the key stores 0.
            return 25;
        }
        return config.limit;
    }

    public static int getMaxDelay(AdInfo4 adInfo) {
        RetryConfig config = getConfig(adInfo);
        if (config == null) {
            return 10;
        }
        // Catches explicit zero or negative values, so for example 0 or -5 both give 10.
        if (config.maxDelay > 0) {
            return config.maxDelay;
        }
        return 10;
    }

    public static int getCount(AdInfo4 adInfo) {
        RetryConfig config = getConfig(adInfo);
        if (config == null) {
            return 0;
        }
        return config.count;
    }

    public static int getMinDelay(AdInfo4 adInfo) {
        RetryConfig config = getConfig(adInfo);
        if (config == null) {
            return 10;
        }
        if (config.minDelay > 0) {
            return config.minDelay;
        }
        return 10;
    }

    public static int getDelay(AdInfo4 adInfo) {
        RetryConfig config = getConfig(adInfo);
        if (config == null) {
            return 10;
        }
        // Mode 1: at least the video length, capped at 60.
        if (config.mode == 1) {
            // The larger of video length and maxDelay, capped at 60. For example, length 45 with
            // maxDelay 10 gives 45, length 90 gives 60, and length 3 gives 10.
            return Math.min((int) Math.max(VideoInfoHolder.getVideoLength(adInfo), getMaxDelay(adInfo)), 60);
        }

        // Covers every other mode, including the default 0.
        return getMaxDelay(adInfo);
    }

    private static RetryConfig getConfig(AdInfo4 adInfo) {
        if (adInfo == null) {
            return null;
        }
        return adInfo.getCpInfo();
    }

    public static boolean isFlag(AdInfo4 adInfo) {
        RetryConfig config = getConfig(adInfo);
        if (config == null) {
            return false;
        }
        return config.flag;
    }


    /**
     * Unlike PlaybackConfig, this writes unconditionally, even for an instance built from a null
     * object. A JSONException is logged rather than rethrown.
     */
    public void toJson(JSONObject parent) {
        try {
            JSONObject json = new JSONObject();
            json.put(StringDecoder.decode(new byte[]{}, 216), minDelay);
            json.put(StringDecoder.decode(new byte[]{}, 31), maxDelay);
            json.put(StringDecoder.decode(new byte[]{}, 195), count);
            json.put(StringCipher.decode(new byte[]{}, 9), gap);
            json.put(StringCipher.decode(new byte[]{}, 36), flag);
            json.put(StringDecoder.decode(new byte[]{}, 3), mode);
            json.put(StringDecoder.decode(new byte[]{}, 236), limit);
            // Attached last, so the parent gets either the full object or nothing.
            parent.put(StringDecoder.decode(new byte[]{}, 227), json);
        } catch (JSONException e) {
            Logger2.e(e);
        }

    }

    public static boolean hasKey(AdInfo4 adInfo) {
        RetryConfig config = getConfig(adInfo);
        if (config == null) {
            return false;
        }
        return config.hasKey;
    }


}
