package com.bytedance.sdk.openadsdk.core.component.splash;

import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.report.AdStatsReporter;

/** The splash's event report: the event (1 at destroy, 2 at the first click) with a count (the pauses) for the slot. */
public class cy {
    public static void vf(int event, AdInfo4 ad, String slotId, int count) {
        AdStatsReporter.reportIntEvent(String.valueOf(count), ad, slotId, event);
    }
}
