/*
 * Static front for the SDK's pools. execute, schedule and submit go to ThreadPoolConfig's main
 * executor, runTask goes to its normal executor, and getStats reads the main executor's counters.
 * Two volatile flags are kept here, and isAdjustEnabled combines one of them with the config's
 * adaptive setting.
 */
package com.bytedance.sdk.component.threadpool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * The SDK's entry to its thread pools: tasks go to {@link ThreadPoolConfig}'s executors.
 */
public final class TaskExecutor {
    public static final int CPU_COUNT = Math.max(1, Runtime.getRuntime().availableProcessors());
    /**
     * Twice the processor count but never below 8: 2 cores give 8, and 6 cores give 12.
     */
    public static int maxCorePoolSize = Math.max(8, CPU_COUNT * 2);
    private static volatile boolean enabled = true;
    private static volatile boolean shrinkEnabled = true;

    private TaskExecutor() {
    }

    public static ExecutorService getExecutor() {
        return ThreadPoolConfig.INSTANCE.getExecutor();
    }

    public static ExecutorService defaultExecutor() {
        return ThreadPoolConfig.INSTANCE.getNormalExecutor();
    }

    public static void execute(Runnable task) {
        if (task != null) {
            getExecutor().execute(task);
        }
    }

    /**
     * The priority is written before the task is queued, because it is the value
     * NamedRunnable.compareTo orders by.
     */
    public static void execute(NamedRunnable task, int priority) {
        if (task != null) {
            task.setPriority(priority);
            execute(task);
        }
    }

    /** Runs a task on the normal (non-priority) pool. */
    public static void runTask(Runnable task) {
        if (task != null) {
            defaultExecutor().execute(task);
        }
    }

    /**
     * Only a NamedRunnable can carry a priority; any other Runnable is queued with the priority
     * argument ignored, and a null task is dropped by execute.
     */
    public static void schedule(Runnable task, int priority) {
        if (task instanceof NamedRunnable) {
            execute((NamedRunnable) task, priority);
        } else {
            execute(task);
        }
    }

    /**
     * Unlike execute, there is no null check here; ThreadPoolExecutor's submit throws
     * NullPointerException for a null task.
     */
    public static Future<?> submit(Runnable task) {
        return getExecutor().submit(task);
    }

    public static String getStats() {
        ThreadPoolExecutor executor = ThreadPoolConfig.INSTANCE.getExecutor();
        return "active=" + executor.getActiveCount() + ",pool=" + executor.getPoolSize()
                + ",queue=" + executor.getQueue().size() + ",completed=" + executor.getCompletedTaskCount();
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void setEnabled(boolean value) {
        enabled = value;
    }

    /** The priority pool may grow its core size while shrinking is allowed and adaptive sizing is on. */
    public static boolean isAdjustEnabled() {
        return shrinkEnabled && ThreadPoolConfig.INSTANCE.isAdaptiveEnabled();
    }

    public static void setShrinkEnabled(boolean value) {
        shrinkEnabled = value;
    }
}
