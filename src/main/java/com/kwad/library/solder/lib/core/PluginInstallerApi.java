package com.kwad.library.solder.lib.core;

import androidx.annotation.NonNull;

/** The install step of the plugin task center: installs and loads a task's package, and keeps the loaded plugins. */
public interface PluginInstallerApi {
    Plugin getLoadedPlugin(String name);

    void startInstall(@NonNull PluginTask pluginTask);
}
