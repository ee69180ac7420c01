/*
 * Plugin listener registration and plugin info queries, where each method does nothing or returns
 * null, so callers must handle a null manager and null info.
 */
package com.bytedance.sdk.openadsdk.api.plugin;

import com.bytedance.sdk.openadsdk.TTPluginListener;

public class PluginManager {
    public void addPluginListener(TTPluginListener p0) {
    }

    public static com.bytedance.sdk.openadsdk.api.plugin.PluginManager getInstance(Object p0) {
        return null;
    }

    public static String queryPluginInfo(String p0) {
        return null;
    }

    public static String queryPluginInfoFallback(String p0) {
        return null;
    }
}
