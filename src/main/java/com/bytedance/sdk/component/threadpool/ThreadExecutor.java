package com.bytedance.sdk.component.threadpool;

public class ThreadExecutor {
    public static void execute(NamedRunnable p0) {
    }

    public static void execute(NamedRunnable p0, int p1) {
    }
}
