package com.bytedance.sdk.component.threadpool;

import java.util.concurrent.ScheduledExecutorService;

public class RenderParams {
    public static ScheduledExecutorService newScheduledExecutor(int p0, NamedThreadFactory p1) {
        return null;
    }
}
