package com.bytedance.sdk.openadsdk.bridge;

import android.util.SparseArray;

/**
 * The result a callback is answered with, as a value array: success, code, message and the extra values.
 * {@link com.bytedance.sdk.openadsdk.plugin.PluginArgsReader} reads it back under the same keys.
 */
public class CallbackResultBuilder {
    public static final int KEY_SUCCESS = 1;
    public static final int KEY_CODE = 2;
    public static final int KEY_MESSAGE = 3;
    public static final int KEY_EXTRA = 4;

    private final SparseArray<Object> values = new SparseArray<>();

    public static com.bytedance.sdk.openadsdk.bridge.CallbackResultBuilder create() {
        return new CallbackResultBuilder();
    }

    public com.bytedance.sdk.openadsdk.bridge.CallbackResultBuilder setCode(int p0) {
        values.put(KEY_CODE, p0);
        return this;
    }

    public CallbackResultBuilder setSuccess(boolean p0) {
        values.put(KEY_SUCCESS, p0);
        return this;
    }

    public CallbackResultBuilder setMessage(String message) {
        values.put(KEY_MESSAGE, message);
        return this;
    }

    public CallbackResultBuilder setExtra(SparseArray<Object> extra) {
        values.put(KEY_EXTRA, extra);
        return this;
    }

    public SparseArray<Object> build() {
        return values;
    }
}
