package com.kwad.library.solder.api;

import android.content.Context;

import com.kwad.library.plugin.PluginLoader;
import com.kwad.library.solder.lib.ext.PluginError;
import com.kwad.library.solder.lib.ext.callback.PluginLoadCallback;
import com.kwad.library.solder.lib.model.PluginRequirement;
import com.kwad.library.solder.lib.request.PluginRequest;

/**
 * Stand-in for the plugin framework's manager as the player's native-library loader calls it: as
 * {@link PluginApi}, no plugin is loaded here and each load fails as a plugin that is not there (4001).
 */
public final class SolderManager {
    private SolderManager() {
    }

    /** The loaded plugin of that id: none is loaded here. */
    public static PluginLoader getPluginLoader(Context context, String pluginId) {
        return null;
    }

    public static void loadPlugin(Context context, PluginRequirement requirement, PluginLoadCallback callback) {
        callback.onFailure(new PluginRequest(), new PluginError.LoadError("no plugin package for " + requirement.pluginId, 4001));
    }
}
