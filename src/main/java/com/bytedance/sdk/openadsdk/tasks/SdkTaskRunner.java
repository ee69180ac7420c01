package com.bytedance.sdk.openadsdk.tasks;

import com.bytedance.sdk.component.threadpool.NamedRunnable;

public class SdkTaskRunner {
    public static void execute(NamedRunnable p0) {
    }
}
