/*
 * Keeps one ManagedPlugin per package name in a concurrent map, creating it on first lookup.
 * Zeus's load and uninstall calls come through here and go on to PluginLoader, and the outcome is
 * recorded in the plugin's loaded flag.
 */
package com.bytedance.pangle.plugin;

import android.text.TextUtils;

import com.bytedance.pangle.loader.PluginLoader;

import java.util.concurrent.ConcurrentHashMap;

/** The plugins the host knows, one per package name. */
public final class PluginManager {
    private static final PluginManager INSTANCE = new PluginManager();
    private final ConcurrentHashMap<String, ManagedPlugin> plugins = new ConcurrentHashMap<>();

    private PluginManager() {
    }

    public static PluginManager getInstance() {
        return INSTANCE;
    }

    public Plugin getPlugin(String pkgName) {
        if (TextUtils.isEmpty(pkgName)) {
            return null;
        }
        ManagedPlugin plugin = plugins.get(pkgName);
        if (plugin == null) {
            // Calling putIfAbsent and then get makes racing threads share whichever instance was
            // stored first, so one name never maps to two plugin objects.
            plugins.putIfAbsent(pkgName, new ManagedPlugin(pkgName));
            plugin = plugins.get(pkgName);
        }
        return plugin;
    }

    /** Loads the installed version's classes; false (with the reason logged) when there is none. */
    public boolean loadPlugin(String pkgName) {
        // The map holds only ManagedPlugin, so the cast always holds. A null or empty name gives
        // null here, and the method returns false.
        ManagedPlugin plugin = (ManagedPlugin) getPlugin(pkgName);
        if (plugin == null) {
            return false;
        }
        StringBuilder reason = new StringBuilder();
        boolean ok = PluginLoader.loadPluginClassLoader(plugin, reason);
        // The flag is set on failure too, so a failed reload clears an earlier loaded state.
        plugin.setLoaded(ok);
        if (!ok) {
            com.bytedance.pangle.log.ZeusLogger.w("Zeus", "load " + pkgName + " failed: " + reason);
        }
        return ok;
    }

    public void unInstallPlugin(String pkgName) {
        // After removal, a later getPlugin creates a fresh, unloaded plugin. Any caller still
        // holding the old object sees loaded as false.
        ManagedPlugin plugin = plugins.remove(pkgName);
        if (plugin != null) {
            plugin.setLoaded(false);
        }
        PluginLoader.removeOtherVersions(pkgName, -1);
    }
}
