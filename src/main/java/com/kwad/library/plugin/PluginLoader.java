/*
 * Loads a plugin file for the host app. After the base loader's own load step, it prepares a dex
 * output directory next to the file, builds a class loader over the plugin with the host's loader
 * as parent, and then creates Resources for the same path. Both results are stored in fields and
 * stay null until load reaches them, so callers should read them only after load returns.
 */
package com.kwad.library.plugin;

import android.content.Context;
import android.content.res.Resources;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.kwad.library.plugin.resources.ResourceLoader;
import com.kwad.library.plugin.classloader.HostClassLoader;
import com.kwad.library.plugin.classloader.PluginClassLoader2;
import com.kwad.library.solder.lib.DexPluginLoader;
import com.kwad.library.solder.lib.ext.PluginError;
import com.kwad.sdk.utils.FileStreamUtils;

import dalvik.system.BaseDexClassLoader;

import java.io.File;
import java.io.IOException;

import app.text.crypto.StringDecoder;
import app.util5.LogFacade;

public final class PluginLoader extends DexPluginLoader {
    private Resources resources;
    private PluginClassLoader2 pluginClassLoader;


    public PluginLoader(@NonNull String str) {
        super(str);
    }

    // Below API 26 the optimized dir must be readable and writable, otherwise no optimized dir is passed
    private PluginClassLoader2 createPluginClassLoader(@NonNull File file, @NonNull File file2) {
        if (Build.VERSION.SDK_INT < 26) {
            if (!file.canRead()) {
                file.setReadable(true);
            }
            if (!file.canWrite()) {
                file.setWritable(true);
            }
            if (!file.canRead() || !file.canWrite()) {
                file = null;
            }
        }
        // The host side of the chain wraps the loader that loaded this class, which must be a
        // BaseDexClassLoader or the cast throws ClassCastException.
        HostClassLoader hostClassLoader
                = new HostClassLoader ((BaseDexClassLoader) PluginLoader.class.getClassLoader ());
        // The plugin file becomes the dex path and installDir the native library search path. The
        // requirement's class names and package prefixes decide which classes skip plugin-first
        // lookup.
        return new PluginClassLoader2(hostClassLoader,
                file2.getAbsolutePath(),
                file,  installDir.getAbsolutePath(),
                this.requirement.ownClassNames,
                this.requirement.ownPackagePrefixes);
    }


    @NonNull
    private File createOptimizedDir(@NonNull File file) throws IOException {
        // The dex directory is a sibling of the plugin file, so every plugin file in the same
        // directory resolves to the same dex directory.
        File optimizedDir = new File(file.getParentFile(), settings.getDexDirName());
        FileStreamUtils.ensureDirectory(optimizedDir);
        return optimizedDir;
    }

    @Override
    public final void load(Context context, @NonNull String str) throws PluginError.LoadError {
        super.load(context, str);
        File file = new File(str);
        File createOptimizedDir;
        try {
            createOptimizedDir = createOptimizedDir(file);
        } catch (IOException e) {
            // Code 4002 marks a failure to create the dex directory, raised before either field
            // has been assigned.
            throw new PluginError.LoadError(e, 4002);
        }
        // On API 34+ the plugin files are marked read-only before loading
        try {
            if (Build.VERSION.SDK_INT >= 34 && context != null &&
                    context.getApplicationInfo().targetSdkVersion >= 34) {
                file.setReadOnly();
                createOptimizedDir.setReadOnly();
            }
        } catch (Throwable th) {
        }
        // Any failure while marking files read-only is ignored and loading continues. The class
        // loader field is set before resources are built, so a failed resource step leaves the
        // loader set while resources stay null.
        this.pluginClassLoader = createPluginClassLoader(createOptimizedDir, file);
        try {
            // A null context throws inside this try, so it also surfaces as LoadError 4006.
            this.resources = ResourceLoader.createResources(context, context.getResources(), str);
        } catch (Exception e2) {
            LogFacade.stackTraceToString(e2);
            throw new PluginError.LoadError(e2, 4006);
        }
        new StringBuilder(StringDecoder.decode(new byte[]{}, 9)).append(this.pluginClassLoader).append(com.text.codec.util.StringDecoder.decode(new byte[]{}, 17)).append(this.resources);
    }

    /**
     * Null before load runs or when the resource step failed.
     */
    public final Resources getResources() {
        return this.resources;
    }

    @Nullable
    public final PluginClassLoader2 getPluginClassLoader() {
        return this.pluginClassLoader;
    }
}
