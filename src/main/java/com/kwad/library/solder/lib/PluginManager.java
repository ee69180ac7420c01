package com.kwad.library.solder.lib;

import com.kwad.library.solder.lib.core.PluginTask;
import com.kwad.library.solder.lib.ext.PluginConfig;
import com.kwad.library.solder.lib.ext.PluginError;
import com.kwad.library.solder.lib.plugin.PluginStorage;
import com.kwad.sdk.service.ServiceProvider;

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

    private volatile UpdateCallback updateCallback = new UpdateCallback() {
    };
    private PluginStorage pluginStorage;

    /** Hears the download step's stages (PluginUpdater). */
    public interface UpdateCallback {
        default void onUpdateStart(PluginTask task) {
        }

        default void onUpdateCanceled(PluginTask task) {
        }

        default void onUpdateSuccess(PluginTask task) {
        }

        default void onUpdateFailed(PluginTask task, PluginError.UpdateError error) {
        }
    }

    public UpdateCallback getUpdateCallback() {
        return updateCallback;
    }

    public void setUpdateCallback(UpdateCallback callback) {
        updateCallback = callback;
    }

    /** The plugin folder of the SDK's app context (made at first use). */
    public synchronized PluginStorage getPluginStorage() {
        if (pluginStorage == null) {
            pluginStorage = new PluginFileManager(ServiceProvider.getContext(), config);
        }
        return pluginStorage;
    }
}
