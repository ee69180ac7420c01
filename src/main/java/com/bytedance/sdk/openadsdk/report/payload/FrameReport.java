/*
 * Records one frame or file transfer: start and end times, byte counts, error code, retry count
 * and quality. toJson writes all seven fields under runtime-decoded keys. Every field is
 * primitive, so unset values appear as 0 and no key is ever dropped for being null. A throw part
 * way through leaves the earlier keys in place, and the error is only logged.
 */
package com.bytedance.sdk.openadsdk.report.payload;

import com.shield.strings.codec.StringDecoder;
import com.bytedance.sdk.component.utils.Logger2;

import org.json.JSONObject;

public class FrameReport implements ReportEntry {

    private long startTime;
    private long bytes;
    private long fileSize;
    private long endTime;
    private int errorCode;
    private int retry;
    private int quality;

    @Override
    public void toJson(JSONObject json) {
        if (json == null) {
            return;
        }

        // Put order differs from field order. Nothing here relies on it, because JSONObject keys
        // are unordered.
        try {
            json.put(StringDecoder.decode(new byte[] {}, 125), startTime);
            json.put(app.text.crypto.codec.strings.TextDecoder.decode(new byte[] {}, 102), bytes);
            json.put(StringDecoder.decode(new byte[] {}, 40), errorCode);
            json.put(app.text.crypto.codec.strings.TextDecoder.decode(new byte[] {}, 193), quality);
            json.put(StringDecoder.decode(new byte[] {}, 79), fileSize);
            json.put(StringDecoder.decode(new byte[] {}, 124), endTime);
            json.put(StringDecoder.decode(new byte[] {}, 64), retry);
        } catch (Throwable t) {
            Logger2.logError(t);
        }
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setBytes(long bytes) {
        this.bytes = bytes;
    }

    public void setFileSize(long fileSize) {
        this.fileSize = fileSize;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setQuality(int quality) {
        this.quality = quality;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setRetry(int retry) {
        this.retry = retry;
    }
}
