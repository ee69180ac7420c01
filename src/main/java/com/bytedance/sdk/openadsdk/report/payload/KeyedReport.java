/*
 * Pairs a tag and a timestamp, fixed at construction with no setters, and writes them before the
 * common fields from BaseStatsPayload.
 */
package com.bytedance.sdk.openadsdk.report.payload;

import com.shield.strings.codec.StringDecoder;
import com.bytedance.sdk.component.utils.Logger2;

import org.json.JSONObject;

public class KeyedReport extends BaseStatsPayload {
    private String tag;
    private long timestamp;

    public KeyedReport(String tag, long timestamp) {
        this.tag = tag;
        this.timestamp = timestamp;
    }

    @Override
    public void toJson(JSONObject json) {
        if (json == null) {
            return;
        }

        try {
            // A null tag leaves this key out, and a failure here also skips putCommonFields.
            json.put(StringDecoder.decode(new byte[] {}, 252), tag);
            json.put(app.text.crypto.codec.strings.TextDecoder.decode(new byte[] {}, 105), timestamp);
            this.putCommonFields(json);
        } catch (Throwable t) {
            Logger2.logError(t);
        }
    }
}
