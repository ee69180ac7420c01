package com.kwad.library.solder.lib.ext.callback;

import com.kwad.library.solder.lib.core.PluginTask;
import com.kwad.library.solder.lib.ext.PluginError;
import com.kwad.library.solder.lib.plugin.Plugin2;

/** The end of a plugin load: the plugin, or why it failed. */
public interface PluginLoadCallback {
    void onSuccess(PluginTask task, Plugin2 plugin);

    void onFailure(PluginTask task, PluginError error);
}
