package com.bytedance.sdk.openadsdk.core;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SDK's shared objects by key and type: one part keeps an object (an ad, its event handler, a counter) under a
 * key, such as the ad's unique key, and another finds it there.
 */
public final class AdServiceLocator {
    private static final Map<String, Object> OBJECTS = new ConcurrentHashMap<>();

    private AdServiceLocator() {
    }

    private static String slot(String key, Class<?> type) {
        return type.getName() + "#" + key;
    }

    /** The object of the type kept under the key, or null. */
    public static <T> T get(String key, Class<T> type) {
        if (key == null || type == null) {
            return null;
        }
        Object value = OBJECTS.get(slot(key, type));
        return type.isInstance(value) ? type.cast(value) : null;
    }

    /** Keeps the object under the key for its type; null removes what was kept. */
    public static <T> void put(String key, T value, Class<T> type) {
        if (key == null || type == null) {
            return;
        }
        if (value == null) {
            OBJECTS.remove(slot(key, type));
        } else {
            OBJECTS.put(slot(key, type), value);
        }
    }
}
