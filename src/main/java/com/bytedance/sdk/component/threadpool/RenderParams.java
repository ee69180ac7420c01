package com.bytedance.sdk.component.threadpool;

import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledThreadPoolExecutor;

/** Makes the scheduled executors that SDK monitors own (timeouts, periodic checks). */
public class RenderParams {
    public static ScheduledExecutorService newScheduledExecutor(int corePoolSize, NamedThreadFactory threadFactory) {
        return new ScheduledThreadPoolExecutor(corePoolSize, threadFactory);
    }
}
