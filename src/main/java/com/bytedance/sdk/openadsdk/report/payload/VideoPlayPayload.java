/*
 * Video stats payload built from a video id and timestamp. fillJson writes those, then one long
 * from the video context's ad JSON when a context is present, then the shared fields.
 */
package com.bytedance.sdk.openadsdk.report.payload;

import com.common.text.codec.StringDecoder;
import com.bykv.vk.openvk.component.video.api.model.VideoAdContext;
import com.bytedance.sdk.component.utils.Logger2;

import org.json.JSONObject;

public class VideoPlayPayload extends BaseStatsPayload {
    private String videoId;
    private long timestamp;

    public VideoPlayPayload(String videoId, long timestamp) {
        this.videoId = videoId;
        this.timestamp = timestamp;
    }

    @Override
    public void fillJson(JSONObject json) {
        if (json == null) return;
        try {
            json.put(StringDecoder.decode(new byte[]{}, 220), videoId);
            json.put(StringDecoder.decode(new byte[]{}, 40), timestamp);
            VideoAdContext videoInfo = getVideoInfo();
            if (videoInfo != null) {
                JSONObject adJson = videoInfo.getAdJson();
                // optLong returns 0 when the key is absent. A null ad JSON throws here: the error
                // is logged, the id and timestamp already written stay, and the common fields are
                // skipped.
                json.put(app.text.crypto.StringDecoder.decode(new byte[]{}, 30), adJson.optLong(app.text.crypto.StringDecoder.decode(new byte[]{}, 169)));
            }
            putCommonFields(json);
        } catch (Throwable e) {
            Logger2.logError(e);
        }
    }
}
