package com.bytedance.pangle;

import com.bytedance.pangle.log.ZeusLogger;

/** Told of plugin state changes (11: installing, 12: installed). */
public final class ZeusPluginStateListener {
    private ZeusPluginStateListener() {
    }

    public static void postStateChange(String pluginName, int state) {
        ZeusLogger.i("ZeusPluginState", pluginName + " -> " + state);
    }
}
