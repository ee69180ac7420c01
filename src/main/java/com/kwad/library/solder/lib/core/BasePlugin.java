package com.kwad.library.solder.lib.core;

import android.content.Context;

import com.kwad.library.solder.lib.ext.PluginConfig;
import com.kwad.library.solder.lib.ext.PluginError;
import com.kwad.library.solder.lib.model.PluginRequirement;

import java.io.File;

/**
 * One plugin package that a loader turns into something the host can use: its id, what was asked for
 * ({@link #prepare}), the directory its native libraries go to, and the directory names it uses.
 */
public abstract class BasePlugin {
    private final String id;
    protected PluginRequirement requirement;
    protected File installDir;
    protected PluginConfig settings = new PluginConfig();

    public BasePlugin(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    /** Takes the requirement the plugin is loaded for (its file hashes, class loader, own classes). */
    public BasePlugin prepare(PluginRequirement requirement) {
        this.requirement = requirement;
        return this;
    }

    /** Loads the plugin package at {@code path}. */
    public abstract void load(Context context, String path) throws PluginError.LoadError;
}
