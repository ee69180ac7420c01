package com.bytedance.sdk.openadsdk.core.plugin3;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Values kept for the process under a scope (a session, a store) and a key: what one side saves the other reads. */
public class ConfigValueReader {
    private static final ConfigValueReader INSTANCE = new ConfigValueReader();

    private final Map<String, Map<String, String>> scopes = new ConcurrentHashMap<>();

    public static com.bytedance.sdk.openadsdk.core.plugin3.ConfigValueReader getInstance() {
        return INSTANCE;
    }

    public String getString(String p0, String p1) {
        return getValue(p0, p1);
    }

    public String getValue(String p0, String p1) {
        if (p0 == null || p1 == null) {
            return null;
        }
        Map<String, String> scope = scopes.get(p0);
        return scope != null ? scope.get(p1) : null;
    }

    public String readValue(String p0, String p1) {
        return getValue(p0, p1);
    }

    public void save(String p0, String p1, String p2) {
        if (p0 == null || p1 == null || p2 == null) {
            return;
        }
        Map<String, String> scope = scopes.get(p0);
        if (scope == null) {
            scopes.putIfAbsent(p0, new ConcurrentHashMap<>());
            scope = scopes.get(p0);
        }
        scope.put(p1, p2);
    }
}
