package com.bytedance.sdk.component.threadpool;

import com.bytedance.sdk.openadsdk.api.device.location.Coordinates;
import java.util.concurrent.TimeUnit;

public class PoolFutureTask<T0> {
    public Coordinates get(long p0, TimeUnit p1) {
        return null;
    }

    public void run() {
    }
}
