package com.bytedance.sdk.openadsdk.report.payload;

public class x {
    public void s(long p0) {
    }
}
