package com.kwad.library.solder.lib.plugin;

import com.kwad.library.solder.lib.ext.PluginError;

import java.io.File;
import java.io.IOException;

/** Where plugin packages are installed: one directory per plugin and version, and a download cache. */
public interface PluginStorage {
    /** Moves the package into its version directory; returns the installed path. */
    String install(Plugin2 plugin) throws PluginError.InstallError;

    String getPath(String pluginId, String version);

    void deletePlugin(String pluginName);

    void deleteVersion(String pluginName, String pluginVersion);

    String getPluginDir(String pluginName);

    File createCacheFile(String key, boolean keepExtension) throws IOException;

    void checkFreeSpace() throws IOException;

    /** Whether the installed package of that version is there and has that MD5. */
    boolean isValid(String pluginId, String version, String md5);
}
