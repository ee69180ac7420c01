package com.bytedance.sdk.component.cache.provider;

import com.bytedance.sdk.component.service.storage.KeyValueStore;
import com.bytedance.sdk.openadsdk.ats.AtsStore;

/**
 * Values shared between the SDK's processes, by store name and key. The SDK runs in one process here, so each
 * store is one of the SDK's key-value files ("provider_" + its name).
 */
public class ProviderStorage {
    private static KeyValueStore store(String name) {
        return AtsStore.getStore("provider_" + name);
    }

    public static void clear(String name) {
        store(name).clear();
    }

    public static int getInt(String name, String key, int defValue) {
        return store(name).readInt(key, defValue);
    }

    public static long getLong(String name, String key, long defValue) {
        return store(name).readLong(key, defValue);
    }

    public static String getString(String name, String key, String defValue) {
        return store(name).readString(key, defValue);
    }

    public static void put(String name, String key, Boolean value) {
        store(name).putBoolean(key, value != null && value);
    }

    public static void put(String name, String key, Float value) {
        store(name).putFloat(key, value != null ? value : 0f);
    }

    public static void put(String name, String key, Integer value) {
        store(name).putInt(key, value != null ? value : 0);
    }

    public static void put(String name, String key, Long value) {
        store(name).putLong(key, value != null ? value : 0L);
    }

    public static void put(String name, String key, String value) {
        store(name).putString(key, value);
    }

    public static void putInt(String name, String key, Integer value) {
        put(name, key, value);
    }

    public static void putString(String name, String key, String value) {
        put(name, key, value);
    }
}
