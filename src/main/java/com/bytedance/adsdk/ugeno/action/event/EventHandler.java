package com.bytedance.adsdk.ugeno.action.event;

/** A named event of a tree that actions listen to. */
public interface EventHandler {
    void attach(EventListener2 listener);

    /** Fires the event: each attached listener hears it. */
    void fire(String name);
}
