/*
 * Describes a failed read as JSON: the position, bytes read, error code and retry count, each set
 * through its setter.
 */
package com.bytedance.sdk.openadsdk.report.payload;

import com.common.text.codec.StringDecoder;
import com.bytedance.sdk.component.utils.Logger2;

import org.json.JSONObject;

public class ReadErrorPayload implements ReportEntry {
    private long position;
    private long bytesRead;
    private int errorCode;
    private int retryCount;

    @Override
    public void fillJson(JSONObject json) {
        // Null targets are skipped. Fields never set are written as 0, and on any error the fields
        // already put stay while the error is logged.
        if (json == null) return;
        try {
            json.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 219), position);
            json.put(StringDecoder.decode(new byte[]{}, 153), bytesRead);
            json.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 43), errorCode);
            json.put(StringDecoder.decode(new byte[]{}, 131), retryCount);
        } catch (Throwable e) {
            Logger2.logError(e);
        }
    }

    public void setBytesRead(long bytesRead) {
        this.bytesRead = bytesRead;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setRetryCount(int retryCount) {
        this.retryCount = retryCount;
    }
}
