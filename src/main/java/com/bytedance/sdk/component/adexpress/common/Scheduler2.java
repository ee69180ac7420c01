/*
 * Sends prioritized background tasks straight to the SDK's TaskExecutor. Delayed tasks go to one
 * single-thread scheduled executor, which is created on first use and shared by all callers.
 */
package com.bytedance.sdk.component.adexpress.common;

import com.bytedance.sdk.component.threadpool.NamedRunnable;
import com.bytedance.sdk.component.threadpool.NamedThreadFactory;
import com.bytedance.sdk.component.threadpool.TaskExecutor;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/** The express-ad module's scheduler: background work by priority on the SDK pool, timers on one thread. */
public class Scheduler2 {
    /**
     * Volatile, so the double-checked creation in schedule publishes a fully built executor to
     * other threads.
     */
    private static volatile ScheduledExecutorService timers;

    public static void schedule(NamedRunnable task, int priority) {
        TaskExecutor.execute(task, priority);
    }

    public static ScheduledFuture<?> schedule(Runnable task, long delay, TimeUnit unit) {
        if (timers == null) {
            synchronized (Scheduler2.class) {
                if (timers == null) {
                    timers = Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory("express-timer"));
                }
            }
        }
        // Delayed tasks run one after another on the same thread, so a long task holds back later
        // timers.
        return timers.schedule(task, delay, unit);
    }
}
