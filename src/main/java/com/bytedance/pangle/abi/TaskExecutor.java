package com.bytedance.pangle.abi;

/** The plugin host's background tasks, on the SDK's thread pool. */
public final class TaskExecutor {
    private TaskExecutor() {
    }

    public static void execute(Runnable task) {
        com.bytedance.sdk.component.threadpool.TaskExecutor.execute(task);
    }
}
