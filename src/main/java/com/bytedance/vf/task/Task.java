package com.bytedance.vf.task;

import android.os.Handler;

/** A job on a handler: first run after a delay, later runs (when it asks) after its period. */
public abstract class Task implements Runnable {
    private final Handler handler;
    private final long delay;
    private final long period;

    public Task(Handler handler, long delay, long period) {
        this.handler = handler;
        this.delay = delay;
        this.period = period;
    }

    public void execute() {
        schedule(delay);
    }

    public void schedule(long delayMs) {
        if (handler != null) {
            handler.postDelayed(this, delayMs);
        }
    }

    /** The delay before the next run. */
    public long nextTask() {
        return period;
    }
}
