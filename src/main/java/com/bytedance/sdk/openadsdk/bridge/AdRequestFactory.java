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

    public static AdRequestFactory builder() {
        return create();
    }

    public static AdRequestFactory newBuilder() {
        return create();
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

    // ---- the call's id, under the names the callers use ----

    public AdRequestFactory type(int id) {
        args.put(KEY_ID, id);
        return this;
    }

    public AdRequestFactory setType(int id) {
        return type(id);
    }

    public AdRequestFactory action(int id) {
        return type(id);
    }

    public AdRequestFactory setAction(int id) {
        return type(id);
    }

    public AdRequestFactory api(int id) {
        return type(id);
    }

    public AdRequestFactory setMethod(int id) {
        return type(id);
    }

    public AdRequestFactory setCommand(int id) {
        return type(id);
    }

    public AdRequestFactory setCategory(int id) {
        return type(id);
    }

    public AdRequestFactory setPriority(int id) {
        return type(id);
    }

    // ---- the result's type ----

    public AdRequestFactory resultType(Class<?> type) {
        args.put(KEY_RESULT_TYPE, type);
        return this;
    }

    public AdRequestFactory returnType(Class<?> type) {
        return resultType(type);
    }

    public AdRequestFactory setResultType(Class<?> type) {
        return resultType(type);
    }

    public AdRequestFactory setReturnType(Class<?> type) {
        return resultType(type);
    }

    public AdRequestFactory setResponseType(Class<?> type) {
        return resultType(type);
    }

    public AdRequestFactory setResultClass(Class<?> type) {
        return resultType(type);
    }

    // ---- parameters ----

    public AdRequestFactory put(int key, Object value) {
        args.put(key, value);
        return this;
    }

    public AdRequestFactory param(int key, Object value) {
        return put(key, value);
    }

    public AdRequestFactory putParam(int key, Object value) {
        return put(key, value);
    }

    public AdRequestFactory addParam(int key, Object value) {
        return put(key, value);
    }

    public AdRequestFactory addArg(int key, Object value) {
        return put(key, value);
    }

    public AdRequestFactory add(int key, Object value) {
        return put(key, value);
    }

    public AdRequestFactory with(int key, Object value) {
        return put(key, value);
    }

    public SparseArray<Object> build() {
        return args;
    }
}
