package com.bytedance.sdk.openadsdk.core;

import android.content.Context;
import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bytedance.sdk.openadsdk.core.plugin2.PluginDispatcher;

public class PluginLoader {
    public void isLoaded() {
    }

    public void load(Context p0, PluginValueSet p1, PluginDispatcher p2) {
    }
}
