package com.kwad.library.solder.lib.request;

import com.kwad.library.solder.lib.core.PluginTask;

/** A request to load a native-library plugin, with the number of download retries it took. */
public final class PluginRequest extends PluginTask {
    /** Nothing is downloaded in this build (see {@code PluginApi}): no retry is made. */
    public int getRetryCount() {
        return 0;
    }
}
