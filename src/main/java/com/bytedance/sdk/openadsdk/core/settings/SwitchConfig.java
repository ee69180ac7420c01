/*
 * Parses two booleans from a JSON string, and toString writes them back as JSON. enabled defaults
 * to false and visible to true, and these defaults survive empty input, missing keys and malformed
 * JSON.
 */
package com.bytedance.sdk.openadsdk.core.settings;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.guard.strings.codec.StringDecoder;

import org.json.JSONObject;

import shield.runtime.strings.codec.text.TextDecoder;

public class SwitchConfig {

    public boolean enabled = false;
    public boolean visible = true;

    public static SwitchConfig parse(String text) {
        SwitchConfig config = new SwitchConfig();
        // Any parse error is swallowed and the defaults are returned.
        try {
            if (!TextUtils.isEmpty(text)) {
                JSONObject object = new JSONObject(text);
                config.enabled = object.optBoolean(TextDecoder.decode(new byte[]{}, 80), false);
                config.visible = object.optBoolean(StringDecoder.decode(new byte[]{}, 89), true);
            }
        } catch (Throwable ignore) {
        }
        return config;
    }

    @Override
    @NonNull
    public String toString() {
        // Returns "" only if building the JSON throws.
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put(TextDecoder.decode(new byte[]{}, 148), enabled);
            jsonObject.put(TextDecoder.decode(new byte[]{}, 47), visible);
            return jsonObject.toString();
        } catch (Throwable ignore) {
        }
        return "";
    }
}
