package com.bytedance.adsdk.ugeno.action.event;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The events of one built tree, by id; TreeBuilder gives every node of the tree the same router. */
public class EventRouter {
    private final Map<String, EventHandler> handlers = new ConcurrentHashMap<>();

    public EventHandler getHandler(String id) {
        return id == null ? null : handlers.get(id);
    }

    public void register(String id, EventHandler handler) {
        if (id != null && handler != null) {
            handlers.put(id, handler);
        }
    }
}
