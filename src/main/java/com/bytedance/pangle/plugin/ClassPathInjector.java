package com.bytedance.pangle.plugin;

import com.bytedance.pangle.log.ZeusLogger;

/** Adds a plugin's dex files to a loader's class path; no dex is loaded in this host, so it refuses. */
public final class ClassPathInjector {
    private ClassPathInjector() {
    }

    public static boolean inject(ClassLoader loader, String classPath) {
        ZeusLogger.w("ClassPathInjector", "dex class paths are not loaded in this host: " + classPath);
        return false;
    }
}
