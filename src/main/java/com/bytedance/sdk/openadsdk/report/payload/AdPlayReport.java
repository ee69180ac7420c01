/*
 * Holds the values of one ad playback record. Callers fill it through setters, then toJson writes
 * every field into a JSONObject that the caller supplies. Each JSON key is produced at write time
 * by a decoder call. Nothing is validated, so a field that was never set is written with its Java
 * default (0, false or null).
 */
package com.bytedance.sdk.openadsdk.report.payload;

import com.shield.strings.codec.StringDecoder;
import com.bytedance.sdk.component.utils.Logger2;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdPlayReport implements ReportEntry {

    private long startTime;
    private long duration;
    private int width;
    private int height;
    private long loadTime;
    private boolean finished;
    private int slotIndex;
    private int retryCount;
    private long sendTime;
    private String title;
    /**
     * Kept by reference from setItems, so changes made to the array afterwards appear in the
     * output.
     */
    private JSONArray items;

    @Override
    public void toJson(JSONObject json) {
        // A null target writes nothing and throws nothing.
        if (json == null) {
            return;
        }

        // One try covers all eleven puts. If a key decode or put throws, the remaining fields are
        // skipped, the earlier ones stay in json, and the error is only logged. The caller gets a
        // partly filled object and no exception. A null title or items leaves its key absent,
        // because org.json's put with a null value removes the mapping.
        try {
            json.put(StringDecoder.decode(new byte[] {}, 122), startTime);
            json.put(StringDecoder.decode(new byte[] {}, 95), duration);
            json.put(app.text.crypto.codec.strings.TextDecoder.decode(new byte[] {}, 170), width);
            json.put(app.text.crypto.codec.strings.TextDecoder.decode(new byte[] {}, 133), height);
            json.put(StringDecoder.decode(new byte[] {}, 177), title);
            json.put(app.text.crypto.codec.strings.TextDecoder.decode(new byte[] {}, 57), items);
            json.put(StringDecoder.decode(new byte[] {}, 130), retryCount);
            json.put(StringDecoder.decode(new byte[] {}, 30), loadTime);
            json.put(app.text.crypto.codec.strings.TextDecoder.decode(new byte[] {}, 80), sendTime);
            json.put(app.text.crypto.codec.strings.TextDecoder.decode(new byte[] {}, 215), slotIndex);
            json.put(app.text.crypto.codec.strings.TextDecoder.decode(new byte[] {}, 165), finished);
        } catch (Throwable t) {
            Logger2.logError(t);
        }
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public void setLoadTime(long loadTime) {
        this.loadTime = loadTime;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public void setSlotIndex(int slotIndex) {
        this.slotIndex = slotIndex;
    }

    public void setItems(JSONArray items) {
        this.items = items;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
