package com.bytedance.adsdk.ugeno.action.event;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class DefaultEventHandler implements EventHandler {
    private final List<EventListener2> listeners = new CopyOnWriteArrayList<>();

    @Override
    public void attach(EventListener2 listener) {
        if (listener != null) {
            listeners.add(listener);
        }
    }

    @Override
    public void fire(String name) {
        for (EventListener2 listener : listeners) {
            listener.onEvent(name);
        }
    }
}
