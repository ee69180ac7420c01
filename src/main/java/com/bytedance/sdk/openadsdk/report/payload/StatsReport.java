/*
 * Holds a status, count, duration, start time and level and writes all five into a JSONObject. The
 * public fields can be assigned directly, but level can only be set through setLevel.
 */
package com.bytedance.sdk.openadsdk.report.payload;

import com.shield.strings.codec.StringDecoder;
import com.bytedance.sdk.component.utils.Logger2;

import org.json.JSONObject;

public class StatsReport implements ReportEntry {

    /**
     * Set explicitly to 0, which is also the value written if setStatus is never called.
     */
    public int status = 0;
    public long duration;
    public int count;
    public long startTime;
    private int level;

    @Override
    public void toJson(JSONObject json) {
        if (json == null) {
            return;
        }

        // A failed decode or put stops the remaining puts. Keys already written stay in json.
        try {
            json.put(app.text.crypto.codec.strings.TextDecoder.decode(new byte[] {}, 105), startTime);
            json.put(StringDecoder.decode(new byte[] {}, 52), duration);
            json.put(app.text.crypto.codec.strings.TextDecoder.decode(new byte[] {}, 130), count);
            json.put(StringDecoder.decode(new byte[] {}, 86), status);
            json.put(StringDecoder.decode(new byte[] {}, 13), level);
        } catch (Throwable t) {
            Logger2.logError(t);
        }
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }
}
