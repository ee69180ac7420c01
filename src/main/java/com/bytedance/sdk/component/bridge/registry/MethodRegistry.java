package com.bytedance.sdk.component.bridge.registry;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The SDK's JS bridge methods by name, registered once at start; a later one of the same name replaces it. */
public class MethodRegistry {
    private static final MethodRegistry INSTANCE = new MethodRegistry();
    private final Map<String, Object> methods = new ConcurrentHashMap<>();

    public static MethodRegistry getInstance() {
        return INSTANCE;
    }

    public void register(String name, Object method) {
        if (name != null && method != null) {
            methods.put(name, method);
        }
    }
}
