package com.kwad.library.solder.lib.core;

import com.kwad.library.solder.lib.PluginManager;

/** One request to the plugin framework for a plugin: its stage, and the manager that runs it. */
public abstract class PluginTask {
    /** Stages: 0 new, 1 downloading, 2 installing, 3 loading, 4 done. */
    private volatile int state;
    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public PluginManager getManager() {
        return PluginManager.getInstance();
    }
}
