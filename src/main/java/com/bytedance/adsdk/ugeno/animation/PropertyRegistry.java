package com.bytedance.adsdk.ugeno.animation;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The action attributes of a node (click, timer, touch ...) and the action level each one binds.
 */
public class PropertyRegistry {
    private static final Map<String, PropertyRegistry> PROPERTIES = new ConcurrentHashMap<>();
    private static final PropertyRegistry NONE = new PropertyRegistry(0);

    private final int type;

    private PropertyRegistry(int type) {
        this.type = type;
    }

    public static void register(String key, int type) {
        PROPERTIES.put(key, new PropertyRegistry(type));
    }

    /** The entry of an attribute key; an unknown key binds level 0, which no handler reads. */
    public static PropertyRegistry fromKey(String key) {
        PropertyRegistry property = key == null ? null : PROPERTIES.get(key);
        return property == null ? NONE : property;
    }

    public int getType() {
        return type;
    }
}
