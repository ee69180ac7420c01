package com.bytedance.sdk.openadsdk.core.clickcheck.report;

import android.content.Context;
import com.bytedance.sdk.openadsdk.core.clickcheck.CheckContext;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.ClickConfig;
import java.util.Map;

public class ReportBase {
    public AdInfo4 ad;
    public ClickConfig config;
    public Context context;
    private Object downTime;

    public int check(Map<String, Object> p0, CheckContext p1) {
        return 0;
    }

    public void setDownTime(Object p0) {
        this.downTime = p0;
    }
}
