/*
 * Writes an offset, an index and a duration into a JSONObject. The fields are public as well as
 * having setters, so they can be set either way.
 */
package com.bytedance.sdk.openadsdk.report.payload;

import com.shield.strings.codec.StringDecoder;
import com.bytedance.sdk.component.utils.Logger2;

import org.json.JSONObject;

public class SizeReport implements ReportEntry {

    public long duration;
    public long offset;
    public int index;

    @Override
    public void toJson(JSONObject json) {
        if (json == null) {
            return;
        }

        // All three puts share one try. A failure skips the rest and is logged, not thrown.
        try {
            json.put(StringDecoder.decode(new byte[] {}, 20), offset);
            json.put(app.text.crypto.codec.strings.TextDecoder.decode(new byte[] {}, 88), index);
            json.put(StringDecoder.decode(new byte[] {}, 30), duration);
        } catch (Throwable t) {
            Logger2.logError(t);
        }
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setOffset(long offset) {
        this.offset = offset;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
