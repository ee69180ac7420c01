package com.bytedance.sdk.component.cache.provider;

/**
 * The SDK's shared settings store as its processes reach it: the named stores of {@link PreferenceCache},
 * the store behind {@link PreferenceProvider}. The host app runs in one process, so calls go to it directly.
 */
public class ProviderStorage {
    public static void clear(String name) {
        PreferenceCache.clear(name);
    }

    public static int getInt(String name, String key, int defaultValue) {
        Object value = PreferenceCache.getAll2(name).get(key);
        return value instanceof Integer ? (Integer) value : defaultValue;
    }

    public static long getLong(String name, String key, long defaultValue) {
        Object value = PreferenceCache.getAll2(name).get(key);
        return value instanceof Long ? (Long) value : defaultValue;
    }

    public static String getString(String name, String key, String defaultValue) {
        Object value = PreferenceCache.getAll2(name).get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public static void put(String name, String key, Boolean value) {
        PreferenceCache.putValue(name, key, value);
    }

    public static void put(String name, String key, Float value) {
        PreferenceCache.putValue(name, key, value);
    }

    public static void put(String name, String key, Integer value) {
        PreferenceCache.putValue(name, key, value);
    }

    public static void put(String name, String key, Long value) {
        PreferenceCache.putValue(name, key, value);
    }

    public static void put(String name, String key, String value) {
        PreferenceCache.putValue(name, key, value);
    }

    public static void putString(String name, String key, String value) {
        put(name, key, value);
    }
}
