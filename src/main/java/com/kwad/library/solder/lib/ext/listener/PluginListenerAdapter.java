package com.kwad.library.solder.lib.ext.listener;

import com.kwad.library.solder.lib.core.BasePlugin;
import com.kwad.library.solder.lib.core.PluginTask;
import com.kwad.library.solder.lib.ext.PluginError;

/** The stages of a component plugin load; a listener overrides the ones it follows. */
public class PluginListenerAdapter {
    public void onPreLoad(PluginTask task) {
    }

    public void onDownloadStart(PluginTask task) {
    }

    public void onDownloadSuccess(PluginTask task) {
    }

    public void onPostLoad(PluginTask task) {
    }

    public void onCanceled(PluginTask task) {
    }

    public void onLoaded(PluginTask task, BasePlugin plugin) {
    }

    public void onFailed(PluginTask task, PluginError error) {
    }
}
