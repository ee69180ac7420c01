package com.bytedance.sdk.openadsdk.report.payload;

public class cy {
    public void vf(int p0) {
    }

    public void vf(long p0) {
    }
}
