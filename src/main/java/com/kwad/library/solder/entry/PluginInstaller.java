package com.kwad.library.solder.entry;

import android.content.Context;

import com.kwad.library.solder.lib.PluginFileManager;
import com.kwad.library.solder.lib.PluginManager;
import com.kwad.library.solder.lib.ext.PluginError;
import com.kwad.library.solder.lib.ext.listener.PluginListenerAdapter;
import com.kwad.library.solder.lib.model.PluginRequirement;
import com.kwad.library.solder.lib.task.PluginLoadTask;

/**
 * Stand-in for the plugin framework's entry (it downloads a component's plugin package from the plugin CDN
 * and loads its dex): the SDK is compiled into this app, so its components come from the host's class
 * loader ({@code CoreConfig.loadLocalCompo}); nothing is downloaded or loaded here, and a load asked for
 * all the same fails as a plugin that is not there (4001).
 */
public final class PluginInstaller {
    private PluginInstaller() {
    }

    public static void load(Context context, PluginRequirement requirement, PluginListenerAdapter listener) {
        PluginLoadTask task = new PluginLoadTask(false);
        listener.onPreLoad(task);
        listener.onFailed(task, new PluginError.LoadError("no plugin package for " + requirement.pluginId, 4001));
    }

    /** Removes what was installed of the plugin. */
    public static void uninstall(Context context, String pluginId) {
        new PluginFileManager(context, PluginManager.getInstance().getConfig()).deletePlugin(pluginId);
    }
}
