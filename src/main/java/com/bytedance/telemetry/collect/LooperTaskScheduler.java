/*
 * Lazily creates one shared scheduler that owns a started HandlerThread, so every posted job runs
 * one at a time on that thread's looper. getInstance uses double-checked locking on a volatile
 * field, and postSeries wraps a task in a runnable that counts down and posts itself again.
 */
package com.bytedance.telemetry.collect;

import android.os.Handler;
import android.os.HandlerThread;

/** Runs the collectors' timed jobs on one background looper. */
public final class LooperTaskScheduler {
    private static volatile LooperTaskScheduler instance;
    private final Handler handler;

    private LooperTaskScheduler() {
        HandlerThread thread = new HandlerThread("telemetry_collect");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static LooperTaskScheduler getInstance() {
        if (instance == null) {
            synchronized (LooperTaskScheduler.class) {
                if (instance == null) {
                    instance = new LooperTaskScheduler();
                }
            }
        }
        return instance;
    }

    public void postDelayed(long delayMs, Runnable task) {
        handler.postDelayed(task, delayMs);
    }

    /** Runs the task count times: first after delayMs, then every intervalMs. */
    public void postSeries(long delayMs, final Runnable task, final int count, final long intervalMs) {
        handler.postDelayed(new Runnable() {
            private int left = count;

            @Override
            public void run() {
                task.run();
                // With count 3 and intervalMs 500, the task runs at delayMs, then 500 and 1000 ms
                // later, and then stops. A count of 0 or 1 still runs it once.
                if (--left > 0) {
                    handler.postDelayed(this, intervalMs);
                }
            }
        }, delayMs);
    }
}
