/*
 * A static map from action name to factory that can be used across threads; register ignores a
 * null name or factory and replaces any factory already under that name, and find gives null for a
 * null or unknown name.
 */
package com.bytedance.adsdk.ugeno.action;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The gesture actions a template may name. */
public class ActionRegistry {
    private static final Map<String, ActionFactory> FACTORIES = new ConcurrentHashMap<>();

    public static void register(String name, ActionFactory factory) {
        if (name != null && factory != null) {
            FACTORIES.put(name, factory);
        }
    }

    public static ActionFactory find(String name) {
        return name == null ? null : FACTORIES.get(name);
    }
}
