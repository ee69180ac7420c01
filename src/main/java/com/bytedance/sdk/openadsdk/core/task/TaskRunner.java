/*
 * Builder-style runner: setCount and setPriority record their value and return this for chaining,
 * so calls can be joined, as in new TaskRunner().setCount(2).setPriority(1). execute, run and both
 * static post overloads return without running their argument, and setFallback returns null, so
 * callers must handle a null executor.
 */
package com.bytedance.sdk.openadsdk.core.task;

import com.bytedance.sdk.component.threadpool.NamedRunnable;
import java.util.concurrent.ThreadPoolExecutor;

public class TaskRunner {
    private int count;
    private int priority;

    public TaskRunner(String p0) {
    }

    public TaskRunner() {
    }

    public void execute(Runnable p0) {
    }

    public static void post(NamedRunnable p0) {
    }

    public static void post(Runnable p0) {
    }

    public void run(Runnable p0) {
    }

    public com.bytedance.sdk.openadsdk.core.task.TaskRunner setCount(int p0) {
        this.count = p0;
            return this;
    }

    public ThreadPoolExecutor setFallback(Runnable p0) {
        return null;
    }

    public com.bytedance.sdk.openadsdk.core.task.TaskRunner setPriority(int p0) {
        this.priority = p0;
            return this;
    }
}
