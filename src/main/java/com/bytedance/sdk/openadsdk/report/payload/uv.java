package com.bytedance.sdk.openadsdk.report.payload;

public class uv {
    public void vf(long p0) {
    }
}
