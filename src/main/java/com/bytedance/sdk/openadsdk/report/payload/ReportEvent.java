package com.bytedance.sdk.openadsdk.report.payload;

import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import org.json.JSONObject;

public class ReportEvent<T0> {
    public ReportEvent(AdInfo4 p0, String p1, JSONObject p2, ExtendedPayload p3) {
    }

    public ReportEvent(AdInfo4 p0, String p1, JSONObject p2, BaseStatsPayload p3) {
    }

    public ReportEvent(AdInfo4 p0, String p1, JSONObject p2, ConfigReport p3) {
    }

    public ReportEvent() {
    }
}
