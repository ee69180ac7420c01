package com.bytedance.sdk.openadsdk.core;

import android.content.Context;
import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.openadsdk.core.plugin2.PluginDispatcher;

public class PluginLoader {
    private volatile boolean loaded;

    public boolean isLoaded() {
        return loaded;
    }

    /** Loads the SDK's plugin once; the host here loads none, so the load only counts as done. */
    public void load(Context p0, PluginValueSet p1, PluginDispatcher p2) {
        loaded = true;
    }
}
