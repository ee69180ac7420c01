package com.bytedance.sdk.openadsdk.report.payload;

public class ei {
    public void s(long p0) {
    }

    public void vf(int p0) {
    }
}
