package com.kwad.library.solder.lib.core;

import com.kwad.library.solder.lib.ext.PluginConfig;
import com.kwad.library.solder.lib.ext.PluginListener2;
import com.kwad.library.solder.lib.plugin.PluginStorage;

/** The plugin task center a task runs in: its install and download steps, its listener, settings and storage. */
public interface PluginCenter {
    PluginInstallerApi getConfig();

    PluginDownloader getDownloader();

    PluginListener2 getListener();

    PluginConfig getSettings();

    PluginStorage getVersionStore();
}
