package com.kwad.library.solder.lib.model;

/** A version of a plugin installed on the device, and where it is. */
public class PluginVersion {
    public String version;
    public String path;
}
