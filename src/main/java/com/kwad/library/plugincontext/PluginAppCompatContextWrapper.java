/*
 * Lets a plugin, named by its package, run inside a host AppCompat ContextThemeWrapper:
 * PluginContextHelper supplies its application context, class loader, resources, system services
 * and theme, each from the host's value plus the package name. Base and delegated context lookups
 * return the wrapped context, and component callbacks are registered on it directly. getTheme
 * builds the theme lazily from themeResId, which the constructor reads by reflection and setTheme
 * overwrites.
 */
package com.kwad.library.plugincontext;

import android.annotation.SuppressLint;
import android.content.ComponentCallbacks;
import android.content.Context;
import android.content.res.Resources;

import androidx.appcompat.view.ContextThemeWrapper;

import com.codec.strings.text.TextDecoder;
import com.kwad.sdk.api.core.ResContext;
import com.kwad.sdk.utils.ReflectUtils;

import app.text.crypto.strings.decoder.StringDecoder;

@SuppressLint({"RestrictedApi"})
public final class PluginAppCompatContextWrapper extends ContextThemeWrapper implements ResContext {
    private final ContextThemeWrapper baseContext;
    private String pluginPackage;

    private Resources.Theme theme;
    private int themeResId;

    public PluginAppCompatContextWrapper(ContextThemeWrapper context, String pkgName) {
        // The parent starts from the wrapped context's own theme resource id.
        super(context, context.getThemeResId());
        baseContext = context;
        pluginPackage = pkgName;
        try {
            // If the reflective read throws or yields null, themeResId stays 0 and that value
            // reaches createPluginTheme.
            Object value = ReflectUtils.getField(context, StringDecoder.decode(new byte[]{}, 81), TextDecoder.decode(new byte[]{}, 36));
            if (value != null) {
                themeResId = (Integer) value;
            }
        } catch (Throwable throwable) {
        }
    }

    @Override
    public final Context getApplicationContext() {
        return PluginContextHelper.getPluginApplicationContext(baseContext.getApplicationContext(), pluginPackage);
    }

    @Override
    public final Context getBaseContext() {
        return this.baseContext;
    }

    @Override
    public final ClassLoader getClassLoader() {
        return PluginContextHelper.getPluginClassLoader(super.getClassLoader(), pluginPackage);
    }

    @Override
    public final Context getDelegatedContext() {
        return baseContext;
    }

    @Override
    public final Resources getResources() {
        return PluginContextHelper.getPluginResources(baseContext.getResources(), pluginPackage);
    }

    @Override
    public final Object getSystemService(String name) {
        final Object service = baseContext.getSystemService(name);
        // The service comes from the wrapped context and is handed over together with its name and
        // this wrapper.
        return PluginContextHelper.wrapSystemService(service, name, this);
    }

    @Override
    public final Resources.Theme getTheme() {
        // 尚未创建插件主题，或当前主题仍是父类返回的主题时，重新创建插件主题
        Resources.Theme superTheme = null;
        try {
            superTheme = super.getTheme();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Same-object check: once the helper returns a theme other than the parent's, later calls
        // reuse it; if super.getTheme() threw, superTheme is null and a cached theme is kept.
        if (theme == null || theme == superTheme) {
            theme = PluginContextHelper.createPluginTheme(superTheme, theme, themeResId, pluginPackage);
        }
        return theme;
    }

    @Override
    public final void registerComponentCallbacks(ComponentCallbacks callback) {
        baseContext.registerComponentCallbacks(callback);
    }

    @Override
    public final void setTheme(int resid) {
        // The id is stored for the next rebuild in getTheme; this call does not clear the cached
        // theme.
        themeResId = resid;
        super.setTheme(resid);
    }

    @Override
    public final void unregisterComponentCallbacks(ComponentCallbacks callback) {
        baseContext.unregisterComponentCallbacks(callback);
    }

}
