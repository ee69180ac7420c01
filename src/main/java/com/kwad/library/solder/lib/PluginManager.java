/*
 * Holds the plugin framework's single manager, created eagerly at class load, and its one
 * PluginConfig; every getConfig call returns that same settings object.
 */
package com.kwad.library.solder.lib;

import com.kwad.library.solder.lib.ext.PluginConfig;

/** The plugin framework's one manager and its settings. */
public final class PluginManager {
    private static final PluginManager INSTANCE = new PluginManager();
    private final PluginConfig config = new PluginConfig();

    private PluginManager() {
    }

    public static PluginManager getInstance() {
        return INSTANCE;
    }

    public PluginConfig getConfig() {
        return config;
    }
}
