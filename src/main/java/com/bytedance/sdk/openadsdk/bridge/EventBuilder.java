package com.bytedance.sdk.openadsdk.bridge;

import android.util.SparseArray;

/**
 * Builds an event the SDK hands its plugin host over the bridge (a plugin loaded or failed): whether it
 * succeeded (key 1), its code (key 2) and the event's own values (key 3); {@link #build()} gives the
 * SparseArray, which the caller sends whole or under the call's key -99999979.
 */
public class EventBuilder {
    public static final int KEY_SUCCESS = 1;
    public static final int KEY_CODE = 2;
    public static final int KEY_EXTRA = 3;

    private final SparseArray<Object> values = new SparseArray<>();

    public static EventBuilder create() {
        return new EventBuilder();
    }

    public EventBuilder success(boolean success) {
        values.put(KEY_SUCCESS, success);
        return this;
    }

    public EventBuilder code(int code) {
        values.put(KEY_CODE, code);
        return this;
    }

    public EventBuilder extra(SparseArray<Object> extra) {
        values.put(KEY_EXTRA, extra);
        return this;
    }

    public SparseArray<Object> build() {
        return values;
    }
}
