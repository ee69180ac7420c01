/*
 * get caches one lookup result per interface and stores a NONE marker when nothing is found, so a
 * miss is remembered as well; getService and vf are aliases of get.
 */
package com.bytedance.sdk.openadsdk.ats;

import java.util.Iterator;
import java.util.ServiceLoader;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Finds the implementation of a service interface through java.util.ServiceLoader
 * (META-INF/services/&lt;interface&gt;), once per interface; null when none is declared.
 */
public final class AutoService {
    /**
     * ConcurrentHashMap rejects null values, so a failed lookup is stored as this marker and
     * turned back into null on read.
     */
    private static final Object NONE = new Object();
    private static final ConcurrentHashMap<Class<?>, Object> CACHE = new ConcurrentHashMap<>();

    private AutoService() {
    }

    @SuppressWarnings("unchecked")
    public static <T> T get(Class<T> type) {
        Object found = CACHE.get(type);
        if (found == null) {
            found = load(type);
            // Two threads may both load on a first call; putIfAbsent keeps whichever value was
            // stored first, and the re-read makes both threads return that same instance.
            CACHE.putIfAbsent(type, found);
            found = CACHE.get(type);
        }
        return found == NONE ? null : (T) found;
    }

    public static <T> T getService(Class<T> type) {
        return get(type);
    }

    public static <T> T vf(Class<T> type) {
        return get(type);
    }

    private static Object load(Class<?> type) {
        try {
            // Uses this class's loader and takes only the first provider the iterator yields.
            Iterator<?> it = ServiceLoader.load(type, AutoService.class.getClassLoader()).iterator();
            if (it.hasNext()) {
                return it.next();
            }
        } catch (Throwable ignored) {
            // a broken declaration counts as none
        }
        return NONE;
    }
}
