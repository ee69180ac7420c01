package com.bytedance.sdk.openadsdk.playback;

import android.os.Handler;
import android.os.Looper;

/** Runs the SDK's work: background tasks go to the shared thread pool, UI work to the main thread. */
public final class TaskExecutor {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private TaskExecutor() {
    }

    public static void execute(Runnable task) {
        com.bytedance.sdk.component.threadpool.TaskExecutor.execute(task);
    }

    public static void submit(Runnable task) {
        com.bytedance.sdk.component.threadpool.TaskExecutor.submit(task);
    }

    public static void post(Runnable task) {
        MAIN.post(task);
    }

    public static void runOnUiThread(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            MAIN.post(task);
        }
    }

    /** Whether work may leave the calling thread (the pool is on). */
    public static boolean isAsyncEnabled() {
        return com.bytedance.sdk.component.threadpool.TaskExecutor.isEnabled();
    }

    public static boolean isAsync() {
        return isAsyncEnabled();
    }

    public static boolean isAvailable() {
        return isAsyncEnabled();
    }

    /** A lazily built layout needs the pool to build its view off the first frame. */
    public static boolean canUseLazeLayout() {
        return isAsyncEnabled();
    }
}
