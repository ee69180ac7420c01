package com.kwad.library.solder.lib.plugin;

/** A downloaded plugin package that {@link PluginStorage} installs: its id, version, MD5 and file. */
public interface Plugin2 {
    String getId();

    String getVersion();

    String getMd5();

    String getSourcePath();
}
