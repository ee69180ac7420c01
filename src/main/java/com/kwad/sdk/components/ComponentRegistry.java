package com.kwad.sdk.components;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The SDK's optional components (player, TK engine, logger ...) by type, as they load.
 */
public final class ComponentRegistry {
    private static final Map<Class<?>, Object> COMPONENTS = new ConcurrentHashMap<>();

    private ComponentRegistry() {
    }

    public static <T> void register(Class<T> type, T component) {
        COMPONENTS.put(type, component);
    }

    public static <T> void registerInstance(Class<T> type, T component) {
        register(type, component);
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Class<T> type) {
        return (T) COMPONENTS.get(type);
    }

    public static boolean isDisabled(String name) {
        // no component is switched off by name in this build
        return false;
    }
}
