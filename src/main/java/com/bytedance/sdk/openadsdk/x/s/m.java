package com.bytedance.sdk.openadsdk.x.s;

import android.os.Handler;
import android.os.HandlerThread;

/** The video events' own thread (x/s/qv): each report is built and sent there, in order, at once or after a delay. */
public class m {
    private static volatile m instance;
    private final Handler handler;

    private m() {
        HandlerThread thread = new HandlerThread("video_event");
        thread.start();
        handler = new Handler(thread.getLooper());
    }

    public static m vf() {
        if (instance == null) {
            synchronized (m.class) {
                if (instance == null) {
                    instance = new m();
                }
            }
        }
        return instance;
    }

    public void vf(Runnable task) {
        handler.post(task);
    }

    public void vf(Runnable task, long delayMs) {
        handler.postDelayed(task, delayMs);
    }
}
