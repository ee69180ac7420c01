/*
 * Merges an arbitrary caller-supplied map into a JSONObject and then adds three fixed fields. The
 * map is held by reference and read only when toJson runs.
 */
package com.bytedance.sdk.openadsdk.report.payload;

import com.shield.strings.codec.StringDecoder;
import com.bytedance.sdk.component.utils.Logger2;

import java.util.Map;

import org.json.JSONObject;

public class ExtraReport implements ReportEntry {

    private Map<String, Object> extras;
    private long beginTime;
    private long endTime;
    private int priority;

    @Override
    public void toJson(JSONObject json) {
        if (json == null) {
            return;
        }

        if (this.extras != null) {
            // Each entry gets its own try, so a null key or a value org.json rejects drops only
            // that entry and logs it.
            for (Map.Entry<String, Object> entry : this.extras.entrySet()) {
                try {
                    json.put(entry.getKey(), entry.getValue());
                } catch (Throwable t) {
                    Logger2.logError(t);
                }
            }
        }

        // The fixed fields are written after the map. If a map key equals one of these keys, the
        // fixed value overwrites the map's value.
        try {
            json.put(StringDecoder.decode(new byte[] {}, 72), beginTime);
            json.put(StringDecoder.decode(new byte[] {}, 206), endTime);
            json.put(app.text.crypto.codec.strings.TextDecoder.decode(new byte[] {}, 100), priority);
        } catch (Throwable t) {
            Logger2.logError(t);
        }
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public void setBeginTime(long beginTime) {
        this.beginTime = beginTime;
    }

    public void setExtras(Map<String, Object> extras) {
        this.extras = extras;
    }
}
