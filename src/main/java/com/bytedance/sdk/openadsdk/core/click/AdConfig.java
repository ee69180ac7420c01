package com.bytedance.sdk.openadsdk.core.click;

import android.content.Context;
import com.bytedance.sdk.openadsdk.core.click.handler.download.DownloadHandler;
import com.bytedance.sdk.openadsdk.core.clickcheck.report.ClickReport;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.ClickConfig;

public class AdConfig {
    public AdConfig(Context p0, AdInfo4 p1, String p2, int p3) {
    }

    public AdConfig() {
    }

    public void getComponent(Class<DownloadHandler> p0) {
    }

    public void getComponent(Class<ClickReport> p0) {
    }

    public void performClick(Object p0, ClickConfig p1) {
    }
}
