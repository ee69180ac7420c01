package com.bytedance.sdk.openadsdk.report.payload;

import com.bytedance.sdk.openadsdk.core.model.yr;

public class b {
    public void vf(yr p0) {
    }
}
