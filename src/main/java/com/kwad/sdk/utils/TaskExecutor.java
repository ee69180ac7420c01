/*
 * Both executors are created when the class loads and live for the whole process.
 */
package com.kwad.sdk.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The SDK's background threads: a pool for work now and a scheduler for work later.
 */
public final class TaskExecutor {
    /**
     * The cached pool reuses an idle thread or starts a new one per task, so many tasks at once
     * mean many threads. The threads are daemons and do not keep the process alive.
     */
    private static final ExecutorService POOL = Executors.newCachedThreadPool(runnable -> {
        Thread thread = new Thread(runnable, "ksad-task");
        thread.setDaemon(true);
        return thread;
    });
    /**
     * A single thread runs the delayed tasks one at a time in order of due time, so one long task
     * delays the ones due after it.
     */
    private static final ScheduledExecutorService SCHEDULER = Executors.newSingleThreadScheduledExecutor(runnable -> {
        Thread thread = new Thread(runnable, "ksad-schedule");
        thread.setDaemon(true);
        return thread;
    });

    private TaskExecutor() {
    }

    public static void execute(Runnable runnable) {
        POOL.execute(runnable);
    }

    public static void schedule(Runnable runnable, long delay, TimeUnit unit) {
        SCHEDULER.schedule(runnable, delay, unit);
    }
}
