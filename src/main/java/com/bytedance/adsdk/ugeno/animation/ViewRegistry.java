/*
 * Process-wide concurrent map from template type name to node-view factory. Register skips null
 * names and null factories, and a later register replaces an earlier one. Get returns null for a
 * null or unknown name.
 */
package com.bytedance.adsdk.ugeno.animation;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The node types a template may use, by type name. */
public class ViewRegistry {
    private static final Map<String, ViewFactory> FACTORIES = new ConcurrentHashMap<>();

    public static void register(String type, ViewFactory factory) {
        if (type != null && factory != null) {
            FACTORIES.put(type, factory);
        }
    }

    public static ViewFactory get(String type) {
        return type == null ? null : FACTORIES.get(type);
    }
}
