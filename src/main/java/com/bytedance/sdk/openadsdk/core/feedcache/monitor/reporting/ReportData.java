package com.bytedance.sdk.openadsdk.core.feedcache.monitor.reporting;

import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import org.json.JSONObject;

public class ReportData {
    public AdInfo4 adInfo;
    public CharSequence requestId;
    private Object tag;
    private Object type;
    private String withName;

    public static com.bytedance.sdk.openadsdk.core.feedcache.monitor.reporting.ReportData create() {
        return null;
    }

    public static com.bytedance.sdk.openadsdk.core.feedcache.monitor.reporting.ReportData fromJson(JSONObject p0) {
        return null;
    }

    public void setTag(Object p0) {
        this.tag = p0;
    }

    public void setType(Object p0) {
        this.type = p0;
    }

    public void toJson() {
    }

    public void withExtra(JSONObject p0) {
    }

    public com.bytedance.sdk.openadsdk.core.feedcache.monitor.reporting.ReportData withName(String p0) {
        this.withName = p0;
            return this;
    }
}
