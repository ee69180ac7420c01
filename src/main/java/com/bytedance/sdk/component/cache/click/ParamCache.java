package com.bytedance.sdk.component.cache.click;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Click params kept per ad (its hash and id) until a click takes them. */
public class ParamCache {
    private static final ParamCache INSTANCE = new ParamCache();
    private final Map<String, Map<String, Object>> params = new ConcurrentHashMap<>();

    public static ParamCache getInstance() {
        return INSTANCE;
    }

    /** The params kept under the key (a new empty map when none are); the caller may take entries out. */
    public Map<String, Object> get(String key) {
        Map<String, Object> kept = key != null ? params.get(key) : null;
        return kept != null ? kept : new HashMap<>();
    }
}
