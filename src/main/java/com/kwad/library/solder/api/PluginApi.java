package com.kwad.library.solder.api;

import android.content.Context;

import com.kwad.library.plugin.PluginLoader;
import com.kwad.library.solder.lib.ext.PluginError;
import com.kwad.library.solder.lib.ext.listener.SimplePluginListener;
import com.kwad.library.solder.lib.model.PluginRequirement;
import com.kwad.library.solder.lib.request.PluginRequest;

/**
 * Stand-in for the plugin framework's native-library plugin API (it downloads a .so package and loads it):
 * native libraries cannot be had here, so no plugin is loaded and each load fails as a plugin that is not
 * there (4001), with no System.load.
 */
public final class PluginApi {
    private PluginApi() {
    }

    /** The loaded plugin of that id: none is loaded here. */
    public static PluginLoader getPlugin(Context context, String pluginId) {
        return null;
    }

    public static void loadPlugin(Context context, PluginRequirement requirement, SimplePluginListener listener) {
        PluginRequest request = new PluginRequest();
        listener.onPreLoad(request);
        listener.onFailed(request, new PluginError.LoadError("no plugin package for " + requirement.pluginName, 4001));
    }
}
