package com.bytedance.sdk.openadsdk.core.event;

import android.view.View;
import com.bytedance.sdk.openadsdk.core.clickcheck.report.ClickReport;
import com.bytedance.sdk.openadsdk.core.clickcheck.report.ReportCheck;
import com.bytedance.sdk.openadsdk.core.model.ClickConfig;

public class AdConfig {
    public AdConfig(Object p0, Object p1, Object p2, int p3) {
    }

    public AdConfig() {
    }

    public void getHandler(Class<ClickReport> p0) {
    }

    public ReportCheck getHandler(Class<ReportCheck> p0) {
        return null;
    }

    public void onClick(View p0, ClickConfig p1) {
    }

    public void trackClick(Object p0, ClickConfig p1) {
    }
}
