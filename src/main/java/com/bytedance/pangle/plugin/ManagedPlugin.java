package com.bytedance.pangle.plugin;

import org.json.JSONObject;

/** A plugin whose files the host installs and loads itself; it keeps the info of the loaded version. */
public class ManagedPlugin extends Plugin {
    private volatile PluginInfo pluginInfo;

    public ManagedPlugin(String pkgName) {
        super(pkgName);
    }

    public void setPluginInfo(PluginInfo pluginInfo) {
        this.pluginInfo = pluginInfo;
    }

    public PluginInfo getPluginInfo() {
        return pluginInfo;
    }

    void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }

    @Override
    public JSONObject getJsonConfig() {
        return pluginInfo == null ? null : pluginInfo.getJson();
    }
}
