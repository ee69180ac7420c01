package com.kwad.library.plugin.classloader;

/** The parent of a plugin's class loader: finds the classes that the host app holds. */
public final class HostClassLoader extends ClassLoader {
    public HostClassLoader(ClassLoader host) {
        super(host);
    }
}
