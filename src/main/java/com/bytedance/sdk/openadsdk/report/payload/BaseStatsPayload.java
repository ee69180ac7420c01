/*
 * Base for report payloads that can carry a video ad context. Subclasses call putCommonFields from
 * their own fillJson to append fields read from that context.
 */
package com.bytedance.sdk.openadsdk.report.payload;

import com.common.text.codec.StringDecoder;
import com.bykv.vk.openvk.component.video.api.model.VideoAdContext;

import org.json.JSONObject;

public abstract class BaseStatsPayload implements ReportEntry {
    private VideoAdContext videoInfo;

    public void setVideoInfo(VideoAdContext videoInfo) {
        this.videoInfo = videoInfo;
    }

    public VideoAdContext getVideoInfo() {
        return videoInfo;
    }

    /**
     * Adds the tag, label and category plus two values from the context's ad JSON; it does nothing
     * when no context is set or json is null.
     */
    public void putCommonFields(JSONObject json) {
        try {
            VideoAdContext videoAd = videoInfo;
            if (videoAd == null || json == null) {
                return;
            }
            JSONObject adJson = videoAd.getAdJson();
            json.put(StringDecoder.decode(new byte[]{}, 6), videoInfo.getTag());
            json.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 72), videoInfo.getLabel());
            json.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 34), videoInfo.getCategory());
            // optInt yields 0 when the key is missing. A null ad JSON throws here after the first
            // three fields are already written, and the empty catch drops that error without
            // logging.
            json.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 38), adJson.optInt(StringDecoder.decode(new byte[]{}, 75)));
            json.put(StringDecoder.decode(new byte[]{}, 21), adJson.optJSONObject(app.text.crypto.StringDecoder.decode(new byte[]{}, 206)));
        } catch (Exception ignored) {
        }
    }
}
