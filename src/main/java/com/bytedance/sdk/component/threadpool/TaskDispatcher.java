package com.bytedance.sdk.component.threadpool;

public class TaskDispatcher {
    public static void execute(NamedRunnable p0) {
    }
}
