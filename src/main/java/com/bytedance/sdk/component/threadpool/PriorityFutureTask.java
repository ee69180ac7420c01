package com.bytedance.sdk.component.threadpool;

import java.util.concurrent.TimeUnit;

public class PriorityFutureTask {
    public String get(long p0, TimeUnit p1) {
        return null;
    }

    public void run() {
    }
}
