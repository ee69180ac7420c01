package com.bytedance.sdk.component.utils;

import com.bytedance.sdk.openadsdk.core.model.yr;

/**
 * Handler-style scheduling calls (delayed runnables and message ids), two vf overloads taking a yr
 * and a Double, and an empty nested class vf.
 */
public interface pa {
    void postDelayed(Runnable p0, long p1);

    void removeMessages(int p0);

    void sendEmptyMessage(int p0);

    void sendEmptyMessageDelayed(int p0, int p1);

    void vf(yr p0, Double p1);

    void vf(yr p0, Double p1, String p2, String p3);

    public static class vf {
    }
}
