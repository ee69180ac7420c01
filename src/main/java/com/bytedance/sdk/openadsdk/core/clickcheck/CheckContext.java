package com.bytedance.sdk.openadsdk.core.clickcheck;

import com.bytedance.sdk.openadsdk.core.clickcheck.report.ClickReport;

public class CheckContext {
    public ClickReport get(Class<ClickReport> p0) {
        return null;
    }
}
