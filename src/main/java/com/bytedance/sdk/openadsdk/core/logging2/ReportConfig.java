/*
 * Holds four log-reporting settings (interval, batch size, cache count, enabled) that
 * LogInitializer reads. fromJson(String) returns null for empty or unparseable text.
 * fromJson(JSONObject) fills the fields with optInt and optBoolean, so missing keys give 0 and
 * false. toString writes the fields back out as a JSON string.
 */
package com.bytedance.sdk.openadsdk.core.logging2;

import android.text.TextUtils;

import com.bytedance.sdk.component.utils.LogUtils;
import com.strings.codec.text.TextDecoder;

import app.text.crypto.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

public class ReportConfig {
    /**
     * Used by LogInitializer both as a logger setting and as the level passed to setLevel.
     */
    private int interval;
    /**
     * In megabytes; LogInitializer multiplies it by 1024*1024.
     */
    private int cacheCount;
    /**
     * Defaults to false. A disabled config stops initLogger and, after initialization, causes a
     * release.
     */
    private boolean enabled;

    private int batchSize;

    public int getCacheCount() {
        return this.cacheCount;
    }

    public boolean isEnabled() {
        return this.enabled;
    }

    public int getBatchSize() {
        return batchSize;
    }

    public int getInterval() {
        return this.interval;
    }

    public void setCacheCount(int cacheCount) {
        this.cacheCount = cacheCount;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setBatchSize(int batchSize) {
        this.batchSize = batchSize;
    }

    @Override
    public String toString() {
        // A JSONException is logged, and whatever was put before it is still returned.
        JSONObject jSONObject = new JSONObject();
        try {
            jSONObject.put(TextDecoder.decode(new byte[]{}, 196), getBatchSize());
            jSONObject.put(StringDecoder.decode(new byte[]{}, 109), getInterval());
            jSONObject.put(StringDecoder.decode(new byte[]{}, 236), getCacheCount());
            jSONObject.put(TextDecoder.decode(new byte[]{}, 214), isEnabled());
        } catch (JSONException e) {
            LogUtils.logError(e);
        }
        return jSONObject.toString();
    }

    public void setInterval(int interval) {
        this.interval = interval;
    }

    /**
     * Null or empty input gives null; malformed JSON is logged at debug level and also gives null,
     * so callers must handle null.
     */
    public static ReportConfig fromJson(String jsonStr) {
        if (TextUtils.isEmpty(jsonStr)) {
            return null;
        }
        try {
            return fromJson(new JSONObject(jsonStr));
        } catch (JSONException e) {
            LogUtils.debug(TextDecoder.decode(new byte[]{}, 32), StringDecoder.decode(new byte[]{}, 38) + e);
            return null;
        }
    }

    /**
     * Missing keys fall back to optInt 0 and optBoolean false; for example, {} yields all zero
     * counts and a disabled config. org.json coerces numeric strings, so "5" reads as 5.
     */
    public static ReportConfig fromJson(JSONObject jsonObject) {
        if (jsonObject == null) {
            return null;
        }
        ReportConfig reportConfig = new ReportConfig();
        reportConfig.setBatchSize(jsonObject.optInt(StringDecoder.decode(new byte[]{}, 49)));
        reportConfig.setInterval(jsonObject.optInt(StringDecoder.decode(new byte[]{}, 74)));
        reportConfig.setCacheCount(jsonObject.optInt(TextDecoder.decode(new byte[]{}, 162)));
        reportConfig.setEnabled(jsonObject.optBoolean(StringDecoder.decode(new byte[]{}, 254)));
        return reportConfig;
    }
}
