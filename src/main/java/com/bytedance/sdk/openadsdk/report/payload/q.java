package com.bytedance.sdk.openadsdk.report.payload;

public class q {
    public void vf(boolean p0) {
    }

    public void vf(long p0) {
    }
}
