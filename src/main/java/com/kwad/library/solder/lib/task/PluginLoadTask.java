package com.kwad.library.solder.lib.task;

import com.kwad.library.solder.lib.core.PluginTask;

/** A request to load a component plugin; an upgrade when another version of it is installed already. */
public final class PluginLoadTask extends PluginTask {
    private final boolean upgrade;

    public PluginLoadTask(boolean upgrade) {
        this.upgrade = upgrade;
    }

    public boolean isUpgrade() {
        return upgrade;
    }
}
