package com.kwad.library.plugincontext;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;

/**
 * What a plugin context sees. The SDK is compiled into the app here and no plugin is loaded, so a plugin
 * context sees the host's application, class loader and resources; inflaters are bound to the plugin
 * context, and its theme is the host theme with the plugin's style applied.
 */
public final class PluginContextHelper {
    private PluginContextHelper() {
    }

    public static Context getPluginApplicationContext(Context hostApplication, String pluginPackage) {
        return hostApplication;
    }

    public static ClassLoader getPluginClassLoader(ClassLoader hostClassLoader, String pluginPackage) {
        return hostClassLoader;
    }

    public static Resources getPluginResources(Resources hostResources, String pluginPackage) {
        return hostResources;
    }

    /** A layout inflater is cloned onto the plugin context so that the views it makes use that context. */
    public static Object wrapSystemService(Object service, String name, Context pluginContext) {
        if (Context.LAYOUT_INFLATER_SERVICE.equals(name) && service instanceof LayoutInflater) {
            return ((LayoutInflater) service).cloneInContext(pluginContext);
        }
        return service;
    }

    /** A new theme: a copy of the host theme with the plugin's style on top (the old plugin theme is dropped). */
    public static Resources.Theme createPluginTheme(Resources.Theme hostTheme, Resources.Theme oldTheme,
                                                    int themeResId, String pluginPackage) {
        if (hostTheme == null) {
            return oldTheme;
        }
        Resources.Theme theme = hostTheme.getResources().newTheme();
        theme.setTo(hostTheme);
        if (themeResId != 0) {
            theme.applyStyle(themeResId, true);
        }
        return theme;
    }
}
