/*
 * Creates Resources for a package file by building an AssetManager through reflection, adding the
 * file's path, and pairing it with the host's display metrics and configuration.
 */
package com.kwad.library.plugin.resources;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;

import java.lang.reflect.Method;

/** Builds the Resources of a plugin package: an AssetManager on the package, with the host's display and configuration. */
public final class ResourceLoader {
    private ResourceLoader() {
    }

    public static Resources createResources(Context context, Resources hostResources, String apkPath) throws Exception {
        AssetManager assets = AssetManager.class.getDeclaredConstructor().newInstance();
        Method addAssetPath = AssetManager.class.getDeclaredMethod("addAssetPath", String.class);
        addAssetPath.setAccessible(true);
        // addAssetPath returns 0 when the path was not added, so this throws rather than returning
        // Resources without the package.
        if ((Integer) addAssetPath.invoke(assets, apkPath) == 0) {
            throw new IllegalStateException("cannot add the plugin package " + apkPath);
        }
        return new Resources(assets, hostResources.getDisplayMetrics(), hostResources.getConfiguration());
    }
}
