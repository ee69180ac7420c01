/*
 * Writes a start and end time, set through setters, into a JSON object; values never set are
 * written as 0.
 */
package com.bytedance.sdk.openadsdk.report.payload;

import com.common.text.codec.StringDecoder;
import com.bytedance.sdk.component.utils.Logger2;

import org.json.JSONObject;

public class TimeRangePayload implements ReportEntry {
    private long startTime;
    private long endTime;

    @Override
    public void fillJson(JSONObject json) {
        // A null target is skipped and any JSON error is logged.
        if (json == null) return;
        try {
            json.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 87), startTime);
            json.put(StringDecoder.decode(new byte[]{}, 37), endTime);
        } catch (Throwable e) {
            Logger2.logError(e);
        }
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
