package com.bytedance.pangle;

import com.bytedance.sdk.openadsdk.TTAppContextHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Plain stand-in for the plugin host's class loader: no plugin dex is ever loaded here (the plugin
 * code is compiled into the app), so it finds classes through its parent (the app's class loader)
 * and then through the other plugins' loaders set on it.
 */
public class PluginClassLoader extends ClassLoader {
    private final String classPath;
    private volatile List<ClassLoader> otherPluginClassLoaders = new ArrayList<>();

    public PluginClassLoader(String classPath, String optimizedDirectory, String librarySearchPath, ClassLoader parent) {
        super(parent != null ? parent : hostClassLoader());
        this.classPath = classPath;
    }

    static ClassLoader hostClassLoader() {
        if (TTAppContextHolder.getContext() != null) {
            return TTAppContextHolder.getContext().getClassLoader();
        }
        return PluginClassLoader.class.getClassLoader();
    }

    public void setOtherPluginClassLoader(List<ClassLoader> loaders) {
        otherPluginClassLoaders = loaders == null ? new ArrayList<ClassLoader>() : new ArrayList<>(loaders);
    }

    @Override
    protected Class<?> findClass(String name) throws ClassNotFoundException {
        for (ClassLoader loader : otherPluginClassLoaders) {
            try {
                return loader.loadClass(name);
            } catch (ClassNotFoundException ignored) {
                // try the next one
            }
        }
        throw new ClassNotFoundException(name + " (plugin class path " + classPath + ")");
    }
}
