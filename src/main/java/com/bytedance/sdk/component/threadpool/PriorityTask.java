package com.bytedance.sdk.component.threadpool;

import com.bytedance.sdk.openadsdk.core.cache.AbstractFileCleaner;

public class PriorityTask {
    private int priority;

    public PriorityTask(AbstractFileCleaner.CleanTask p0, int p1, int p2) {
    }

    public PriorityTask() {
    }

    public int getPriority() {
        return priority;
    }

    public void run() {
    }
}
