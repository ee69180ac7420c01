package com.kwad.library.solder.lib.ext.listener;

import com.kwad.library.solder.lib.core.BasePlugin;
import com.kwad.library.solder.lib.core.PluginTask;
import com.kwad.library.solder.lib.ext.PluginError;

/** The stages of a native-library plugin load; a listener overrides the ones it follows. */
public class SimplePluginListener {
    public void onPreUpdate(PluginTask task) {
    }

    public void onPostUpdate(PluginTask task) {
    }

    public void onPreLoad(PluginTask task) {
    }

    public void onPostLoad(PluginTask task, BasePlugin plugin) {
    }

    public void onFailed(PluginTask task, PluginError error) {
    }
}
