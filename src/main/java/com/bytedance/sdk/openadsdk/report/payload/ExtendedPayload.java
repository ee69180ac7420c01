/*
 * Video stats payload that writes a content id, a duration and a start and end time, then the
 * shared video fields from the base class.
 */
package com.bytedance.sdk.openadsdk.report.payload;

import com.common.text.codec.StringDecoder;
import com.bytedance.sdk.component.utils.Logger2;

import org.json.JSONObject;

public class ExtendedPayload extends BaseStatsPayload {
    private long endTime;
    private String contentId;
    private long duration;
    private long startTime;


    @Override
    public void fillJson(JSONObject json) {
        if (json == null) return;
        try {
            // A null contentId leaves no entry, since org.json's put with a null value removes the
            // key.
            json.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 139), contentId);
            json.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 37), duration);
            json.put(StringDecoder.decode(new byte[]{}, 9), endTime);
            json.put(StringDecoder.decode(new byte[]{}, 253), startTime);
            // Runs last, so it adds its fields only when a video context was set; an error inside
            // it is swallowed there rather than logged here.
            putCommonFields(json);
        } catch (Throwable e) {
            Logger2.logError(e);
        }
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }
}
