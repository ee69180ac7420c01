package com.bytedance.sdk.component.threadpool;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

/** A task whose result a caller waits for, with the priority and kind the SDK's pools order tasks by. */
public class PriorityFutureTask<V> extends FutureTask<V> {
    private final int priority;
    private final int kind;

    public PriorityFutureTask(Callable<V> callable, int priority, int kind) {
        super(callable);
        this.priority = priority;
        this.kind = kind;
    }

    @Override
    public String toString() {
        return "PriorityFutureTask(priority=" + priority + ", kind=" + kind + ")";
    }
}
