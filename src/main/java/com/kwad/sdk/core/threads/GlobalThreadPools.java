/*
 * Creates four executors once, when the class loads, and hands them out through static getters.
 * getDefaultPool and getExecutor share one cached pool, and strategy, cache and report work each
 * get a single-thread executor. Every thread is a daemon named after its pool.
 */
package com.kwad.sdk.core.threads;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The SDK's named thread pools.
 */
public final class GlobalThreadPools {
    private static final ExecutorService DEFAULT = pool("ksad-default");
    /**
     * A single-thread executor runs its tasks one at a time in the order they were submitted, so
     * work queued on one of these never overlaps.
     */
    private static final ExecutorService STRATEGY = single("ksad-strategy");
    private static final ExecutorService CACHE = single("ksad-cache");
    private static final ExecutorService REPORT = single("ksad-report");

    private GlobalThreadPools() {
    }

    private static ExecutorService pool(final String name) {
        // A cached pool starts a new thread when none is idle and reuses idle threads for later
        // tasks.
        return Executors.newCachedThreadPool(runnable -> daemon(runnable, name));
    }

    private static ExecutorService single(final String name) {
        return Executors.newSingleThreadExecutor(runnable -> daemon(runnable, name));
    }

    private static Thread daemon(Runnable runnable, String name) {
        Thread thread = new Thread(runnable, name);
        // Daemon threads do not keep the JVM alive once the other threads have finished.
        thread.setDaemon(true);
        return thread;
    }

    public static ExecutorService getDefaultPool() {
        return DEFAULT;
    }

    public static ExecutorService getExecutor() {
        return DEFAULT;
    }

    public static ExecutorService getStrategyExecutor() {
        return STRATEGY;
    }

    public static ExecutorService getCacheExecutor() {
        return CACHE;
    }

    /** The single thread the reporters queue on. */
    public static ExecutorService IH() {
        return REPORT;
    }
}
