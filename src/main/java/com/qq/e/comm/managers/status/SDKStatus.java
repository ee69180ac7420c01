package com.qq.e.comm.managers.status;

import com.qq.e.comm.managers.plugin.PluginManager;

/** The versions of the GDT SDK shell and of the plugin it runs. */
public final class SDKStatus {
    public static final String SDK_VERSION = "4.0";

    private SDKStatus() {
    }

    public static String getSDKVersion() {
        return SDK_VERSION;
    }

    public static int getBuildInPluginVersion() {
        return PluginManager.PLUGIN_VERSION;
    }
}
