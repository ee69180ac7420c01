/*
 * Writes an event time and an enabled flag, both set through setters beforehand, into a JSON
 * object.
 */
package com.bytedance.sdk.openadsdk.report.payload;

import com.common.text.codec.StringDecoder;
import com.bytedance.sdk.component.utils.Logger2;

import org.json.JSONObject;

public class EventFlagPayload implements ReportEntry {
    private long eventTime;
    private boolean enabled;

    @Override
    public void fillJson(JSONObject json) {
        // Unset fields are written as 0 and false; a null target is skipped and JSON errors are
        // logged.
        if (json == null) return;
        try {
            json.put(StringDecoder.decode(new byte[]{}, 207), eventTime);
            json.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 46), enabled);
        } catch (Throwable e) {
            Logger2.logError(e);
        }
    }

    public void setEventTime(long eventTime) {
        this.eventTime = eventTime;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
