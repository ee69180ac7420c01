package com.bytedance.sdk.openadsdk.bridge;

import android.util.SparseArray;

/**
 * Builds the arguments of one call across the SDK's bridge: the call's id (key -99999987), the type of its
 * result (key -99999985) and its numbered parameters; {@link #build()} gives the SparseArray the callee reads.
 */
public class AdRequestFactory {
    public static final int KEY_ID = -99999987;
    public static final int KEY_RESULT_TYPE = -99999985;

    private final SparseArray<Object> args;

    private AdRequestFactory(SparseArray<Object> args) {
        this.args = args;
    }

    public static AdRequestFactory create() {
        return new AdRequestFactory(new SparseArray<>());
    }

    /** Continues from the arguments of another call (they are copied). */
    public static AdRequestFactory from(SparseArray<Object> other) {
        SparseArray<Object> copy = new SparseArray<>();
        if (other != null) {
            for (int i = 0; i < other.size(); i++) {
                copy.put(other.keyAt(i), other.valueAt(i));
            }
        }
        return new AdRequestFactory(copy);
    }

    // ---- the call's id ----

    public AdRequestFactory type(int id) {
        args.put(KEY_ID, id);
        return this;
    }

    // ---- the result's type ----

    public AdRequestFactory resultType(Class<?> type) {
        args.put(KEY_RESULT_TYPE, type);
        return this;
    }

    // ---- parameters ----

    public AdRequestFactory put(int key, Object value) {
        args.put(key, value);
        return this;
    }

    public SparseArray<Object> build() {
        return args;
    }
}
