package com.bytedance.sdk.component.threadpool;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/**
 * A {@link FutureTask} with the priority (1..10) that the pool's {@link NamedRunnable}s carry:
 * callers run it on a pool thread and wait for its result with {@code get(timeout, unit)}.
 */
public class PriorityFutureTask<V> extends FutureTask<V> {
    private final int priority;

    public PriorityFutureTask(Callable<V> callable, int priority, int level) {
        super(callable);
        this.priority = priority;
    }

    public int getPriority() {
        return priority;
    }
}
