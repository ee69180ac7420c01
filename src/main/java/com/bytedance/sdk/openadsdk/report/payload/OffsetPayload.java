/*
 * Writes a start offset, an end offset and a count into a JSON object.
 */
package com.bytedance.sdk.openadsdk.report.payload;

import app.text.crypto.StringDecoder;
import com.bytedance.sdk.component.utils.Logger2;

import org.json.JSONObject;

public class OffsetPayload implements ReportEntry {
    private long startOffset;
    private long endOffset;
    /**
     * Starts at 0, so an entry whose count was never set reports zero.
     */
    private int count = 0;

    @Override
    public void fillJson(JSONObject json) {
        // A null target is skipped; a JSON error is logged and can leave only the fields put
        // before it.
        if (json == null) return;
        try {
            json.put(StringDecoder.decode(new byte[]{}, 140), startOffset);
            json.put(StringDecoder.decode(new byte[]{}, 88), endOffset);
            json.put(StringDecoder.decode(new byte[]{}, 202), count);
        } catch (Throwable e) {
            Logger2.logError(e);
        }
    }

    public void setEndOffset(long endOffset) {
        this.endOffset = endOffset;
    }

    public void setStartOffset(long startOffset) {
        this.startOffset = startOffset;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
