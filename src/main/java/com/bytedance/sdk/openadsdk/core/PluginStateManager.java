/*
 * One shared instance answers plugin-state queries, and isLoaded reports false for every plugin
 * name given, including null.
 */
package com.bytedance.sdk.openadsdk.core;

public class PluginStateManager {
    private static final PluginStateManager INSTANCE = new PluginStateManager();

    public static com.bytedance.sdk.openadsdk.core.PluginStateManager getInstance() {
        return INSTANCE;
    }

    public boolean isLoaded(String p0) {
        return false;
    }
}
