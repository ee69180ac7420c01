/*
 * Writes six config-related fields into a caller-supplied JSONObject and then lets
 * BaseStatsPayload add its common fields. Values arrive through setters and are written as they
 * stand. Errors are logged rather than thrown.
 */
package com.bytedance.sdk.openadsdk.report.payload;

import com.shield.strings.codec.StringDecoder;
import com.bytedance.sdk.component.utils.Logger2;

import org.json.JSONObject;

public class ConfigReport extends BaseStatsPayload {

    private String name;
    private String tag;
    private long elapsed;
    private int code;
    private long interval;
    private String message;

    @Override
    public void toJson(JSONObject json) {
        if (json == null) {
            return;
        }

        try {
            json.put(StringDecoder.decode(new byte[] {}, 243), name);
            json.put(StringDecoder.decode(new byte[] {}, 249), elapsed);
            json.put(app.text.crypto.codec.strings.TextDecoder.decode(new byte[] {}, 48), interval);
            json.put(StringDecoder.decode(new byte[] {}, 91), code);
            json.put(app.text.crypto.codec.strings.TextDecoder.decode(new byte[] {}, 69), tag);
            json.put(app.text.crypto.codec.strings.TextDecoder.decode(new byte[] {}, 52), message);

            // Runs last and inside the same try, so a failure in any put above also skips the
            // common fields. Any key it writes that matches one above replaces that value, since
            // JSONObject.put overwrites.
            this.putCommonFields(json);
        } catch (Throwable t) {
            Logger2.logError(t);
        }
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setInterval(long interval) {
        this.interval = interval;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setElapsed(long elapsed) {
        this.elapsed = elapsed;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
