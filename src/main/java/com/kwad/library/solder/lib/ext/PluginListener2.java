package com.kwad.library.solder.lib.ext;

import com.kwad.library.solder.lib.core.Plugin;
import com.kwad.library.solder.lib.core.PluginTask;

/** The stages of a task in the plugin task center, as the install step tells them. */
public interface PluginListener2 {
    void onChecking(PluginTask task);

    void onDownloading(PluginTask task);

    void onInstalled(PluginTask task);

    void onCanceled(PluginTask task);

    void onFailed(PluginTask task, PluginError error);

    void onLoaded(PluginTask task, Plugin plugin);
}
