package com.bytedance.sdk.openadsdk.core.report.event;

import android.view.View;

public class EventReportBuilder {
    public View setEventId(String p0) {
        return null;
    }
}
