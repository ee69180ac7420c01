package com.bytedance.sdk.openadsdk.report.payload;

public class g {
    public void s(long p0) {
    }

    public void vf() {
    }
}
