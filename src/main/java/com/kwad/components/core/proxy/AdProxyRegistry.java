package com.kwad.components.core.proxy;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The listeners of the ads' proxy pages.
 */
public final class AdProxyRegistry {
    private static final AdProxyRegistry INSTANCE = new AdProxyRegistry();
    private final List<AdProxyLifecycleListener> listeners = new CopyOnWriteArrayList<>();

    public static AdProxyRegistry getInstance() {
        return INSTANCE;
    }

    public void addListener(AdProxyLifecycleListener listener) {
        listeners.add(listener);
    }
}
