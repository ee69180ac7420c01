package com.bytedance.sdk.component.service.storage;

import android.content.SharedPreferences;

import java.util.Map;
import java.util.Set;

/**
 * The SDK's key-value store: SharedPreferences with direct reads and writes (no editor) and an
 * asynchronous read of everything once the store has loaded.
 */
public interface KeyValueStore extends SharedPreferences {
    void clear();

    void getAll(Callback<Map<String, ?>> callback);

    int readInt(String key, int defValue);

    void putInt(String key, int value);

    long readLong(String key, long defValue);

    void putLong(String key, long value);

    float readFloat(String key, float defValue);

    void putFloat(String key, float value);

    boolean readBoolean(String key, boolean defValue);

    void putBoolean(String key, boolean value);

    String readString(String key, String defValue);

    void putString(String key, String value);

    Set<String> readStringSet(String key, Set<String> defValue);

    void putStringSet(String key, Set<String> value);

    void remove(String key);

    void apply();

    default void put(String key, String value) {
        putString(key, value);
    }

    default void put(String key, long value) {
        putLong(key, value);
    }

    default void put(String key, int value) {
        putInt(key, value);
    }

    default void put(String key, boolean value) {
        putBoolean(key, value);
    }

    default void put(String key, float value) {
        putFloat(key, value);
    }

    default void put(String key, Set<String> value) {
        putStringSet(key, value);
    }

    /** Typed reads under one name, as the settings read them. */
    default int get(String key, int defValue) {
        return readInt(key, defValue);
    }

    default long get(String key, long defValue) {
        return readLong(key, defValue);
    }

    default float get(String key, float defValue) {
        return readFloat(key, defValue);
    }

    default boolean get(String key, boolean defValue) {
        return readBoolean(key, defValue);
    }

    default String get(String key, String defValue) {
        return readString(key, defValue);
    }

    /** Reads everything once loaded (the same as getAll). */
    default void load(Callback<Map<String, ?>> callback) {
        getAll(callback);
    }

    /** Told the result of an asynchronous read; callers name the callback onResult or onLoaded. */
    interface Callback<T> {
        default void onResult(T result) {
            onLoaded(result);
        }

        default void onLoaded(T result) {
        }
    }
}
