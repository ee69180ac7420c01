package com.bytedance.sdk.component.image.defaults;

import com.bytedance.sdk.component.threadpool.TaskExecutor;

import java.util.concurrent.ExecutorService;

/** The threads a loader runs on when its host hands in none: the SDK's shared pool. */
public final class ExecutorFactory {
    private ExecutorFactory() {
    }

    public static ExecutorService create() {
        return TaskExecutor.defaultExecutor();
    }
}
