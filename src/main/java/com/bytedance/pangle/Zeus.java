package com.bytedance.pangle;

import android.app.Application;
import android.content.Context;

import com.bytedance.pangle.plugin.Plugin;
import com.bytedance.pangle.plugin.PluginManager;
import com.bytedance.sdk.openadsdk.TTAppContextHolder;

/**
 * Plain stand-in for the plugin host's facade. Nothing is downloaded or installed here: a plugin is
 * found by package name with the app's class loader, counts as installed only when its files are
 * on disk (never, unless a test puts them there), and loading fails cleanly with a reason otherwise.
 */
public final class Zeus {
    private Zeus() {
    }

    public static Application getAppApplication() {
        Context context = TTAppContextHolder.getContext();
        if (context instanceof Application) {
            return (Application) context;
        }
        return context == null ? null : (Application) context.getApplicationContext();
    }

    public static boolean hasInit() {
        return getAppApplication() != null;
    }

    public static Plugin getPlugin(String pkgName) {
        return PluginManager.getInstance().getPlugin(pkgName);
    }

    public static boolean isPluginInstalled(String pkgName) {
        Plugin plugin = getPlugin(pkgName);
        return plugin != null && plugin.isInstalled();
    }

    public static boolean isPluginLoaded(String pkgName) {
        Plugin plugin = getPlugin(pkgName);
        return plugin != null && plugin.isLoaded();
    }

    public static boolean loadPlugin(String pkgName) {
        return PluginManager.getInstance().loadPlugin(pkgName);
    }

    public static void unInstallPlugin(String pkgName) {
        PluginManager.getInstance().unInstallPlugin(pkgName);
    }
}
