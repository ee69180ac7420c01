package com.bytedance.pangle.plugin;

import com.bytedance.pangle.PluginClassLoader;
import com.bytedance.pangle.loader.PluginLoader;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/** A plugin the host knows by package name; its class loader is the app's (see PluginClassLoader). */
public class Plugin {
    public final String mPkgName;
    public final PluginClassLoader mClassLoader;
    /** Native libraries of the host the plugin may use as they are. */
    public final List<String> mSharedHostSos = new ArrayList<>();
    protected volatile boolean loaded;

    public Plugin(String pkgName) {
        this.mPkgName = pkgName;
        this.mClassLoader = new PluginClassLoader(null, null, null, null);
    }

    /** Whether a version of the plugin is installed (files and install record present). */
    public boolean isInstalled() {
        return PluginLoader.findLatestVersion(mPkgName) >= 0;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public int getVersion() {
        return Math.max(PluginLoader.findLatestVersion(mPkgName), 0);
    }

    public JSONObject getJsonConfig() {
        return null;
    }
}
