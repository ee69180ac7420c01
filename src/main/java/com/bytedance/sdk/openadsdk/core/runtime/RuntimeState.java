package com.bytedance.sdk.openadsdk.core.runtime;

/**
 * Whether the SDK's separate runtime (its plugin) is loaded and running. The app carries the SDK as its own
 * source and loads no plugin, so this stays inactive unless something sets it.
 */
public final class RuntimeState {
    private static final RuntimeState INSTANCE = new RuntimeState();
    private volatile boolean active;

    private RuntimeState() {
    }

    public static RuntimeState get() {
        return INSTANCE;
    }

    public boolean isActive() {
        return active;
    }

    public void setActive(boolean active) {
        this.active = active;
    }
}
