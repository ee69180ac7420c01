/*
 * Class loader for a plugin's dex code that reverses the usual delegation. Most classes are looked
 * up in the plugin first and only then in the parent, while exactly listed names and names under
 * configured package prefixes use the standard parent-first lookup. Native libraries are searched
 * in the plugin's library path and then, if the parent is also a dex class loader, in the parent.
 */
package com.kwad.library.plugin.classloader;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import dalvik.system.BaseDexClassLoader;

import java.io.File;
import java.util.Iterator;
import java.util.List;

import app.text.crypto.StringDecoder;
import app.util5.LogFacade;

public final class PluginClassLoader2 extends BaseDexClassLoader {
    /**
     * Exact class names and package prefixes that bypass plugin-first lookup. Either list may be
     * null, which turns that check off.
     */
    private final List<String> ownClassNames;
    private final List<String> ownPackagePrefixes;
    private final ClassLoader parentLoader;
    public PluginClassLoader2(@NonNull ClassLoader classLoader,
                              @NonNull String str,
                              @Nullable File file,
                              @NonNull String str2,
                              List<String> list,
                              List<String> list2) {
        super(str, file, str2, classLoader);
        this.parentLoader = classLoader;
        this.ownClassNames = list;
        this.ownPackagePrefixes = list2;
        // walk up to the root of the parent chain
        ClassLoader parent = classLoader;
        for (; parent.getParent() != null; parent = parent.getParent()) {
        }
        // Only the root loader's class name is logged, not the loaders between it and the given
        // parent.
        LogFacade.noticeMessage(StringDecoder.decode(new byte[]{}, 89), new StringBuilder(com.text.codec.util.StringDecoder.decode(new byte[]{}, 81)).append(parent.getClass().getName()).toString());
    }

    @Override
    public final String findLibrary(String str) {
        String findLibrary = super.findLibrary(str);
        // TextUtils.isEmpty treats both null and an empty path as not found. The fallback applies
        // only when the parent is a dex class loader; otherwise the empty result is returned
        // unchanged.
        if (TextUtils.isEmpty(findLibrary) && (this.parentLoader instanceof BaseDexClassLoader)) {
            new StringBuilder(com.text.codec.util.StringDecoder.decode(new byte[]{}, 80)).append(str).append(StringDecoder.decode(new byte[]{}, 249));
            return ((BaseDexClassLoader) this.parentLoader).findLibrary(str);
        }
        return findLibrary;
    }

    @Override
    public final Class<?> loadClass(String str, boolean z) throws ClassNotFoundException {
        // listed classes and packages use the default parent-first delegation
        if (this.ownClassNames != null && this.ownClassNames.contains(str)) {
            LogFacade.noticeMessage(com.text.codec.util.StringDecoder.decode(new byte[]{}, 196),
                    new StringBuilder(StringDecoder.decode(new byte[]{}, 99)).append(str).append(StringDecoder.decode(new byte[]{}, 142)).toString());
            return super.loadClass(str, z);
        }
        if (this.ownPackagePrefixes != null) {
            Iterator<String> it = this.ownPackagePrefixes.iterator();
            while (it.hasNext()) {
                // Each prefix is joined with a fixed suffix before the startsWith test, and the
                // first match ends the search.
                if (str.startsWith(it.next() + com.text.codec.util.StringDecoder.decode(new byte[]{}, 241))) {
                    return super.loadClass(str, z);
                }
            }
        }
        // everything else is looked up in the plugin first, then in the parent
        Class<?> findLoadedClass = findLoadedClass(str);
        // A class this loader already defined is returned without searching again.
        if (findLoadedClass != null) {
            return findLoadedClass;
        }
        try {
            // findClass searches only this loader's own dex path, never the parent.
            return findClass(str);
        } catch (ClassNotFoundException e) {
            try {
                // getParent here is the loader passed to the constructor.
                return getParent().loadClass(str);
            } catch (ClassNotFoundException e2) {
                if (Build.VERSION.SDK_INT >= 19) {
                    // When both lookups fail, the parent's exception is thrown. On API 19 and
                    // above it carries the plugin's exception as suppressed, so both causes appear
                    // in the trace.
                    e2.addSuppressed(e);
                }
                throw e2;
            }
        }
    }
}
