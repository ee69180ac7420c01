/*
 * Wraps a possibly null JSONObject and gives its string form and an integer code, with fixed
 * fallbacks when the wrapped object is null.
 */
package com.bytedance.sdk.openadsdk.core.plugin3;

import androidx.annotation.NonNull;

import com.codec.strings.text.StringDecoder;

import app.text.crypto.decode.impl.StringDecryptor;

import org.json.JSONObject;

public class JsonWrapper {
    private JSONObject json;

    public JsonWrapper(JSONObject json) {
        this.json = json;
    }

    @Override
    @NonNull
    public String toString() {
        if (this.json != null) {
            return this.json.toString();
        }
        return StringDecryptor.decode(new byte[]{}, 247);
    }

    /**
     * Returns -1 both for a null object and for a missing or non-integer code, so callers cannot
     * tell these cases apart.
     */
    public int getCode() {
        if (this.json != null) {
            return this.json.optInt(StringDecoder.decode(new byte[]{}, 21), -1);
        }
        return -1;
    }
}
