package com.bytedance.sdk.component.threadpool2;

import com.bytedance.sdk.component.thread.task.PriorityTask;

/** A task that the cached pool hands on to the priority pool. */
public class ForwardedTask extends PriorityTask {
    public ForwardedTask(Runnable task) {
        super(task);
    }
}
