package com.kwad.library.solder.lib.core;

import androidx.annotation.NonNull;

import com.kwad.library.solder.lib.ext.PluginError;

import java.io.File;

/** The download step of the plugin task center: gets a task's package into a file (true when it did). */
public interface PluginDownloader {
    boolean update(@NonNull PluginTask pluginTask);

    /** The task center's name of {@link #update}. */
    default boolean download(@NonNull PluginTask pluginTask) {
        return update(pluginTask);
    }

    PluginDownloader setListener(UpdateListener updateListener);

    /** Fetches the package into the file (the downloader that the host hands in). */
    interface UpdateListener {
        void install(PluginTask pluginTask, File file) throws PluginError.UpdateError;
    }
}
