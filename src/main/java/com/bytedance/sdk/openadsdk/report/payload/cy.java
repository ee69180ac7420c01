package com.bytedance.sdk.openadsdk.report.payload;


/** The play-end event's values (x/s/qv.vf(player, params, extra, download)). */
public class cy extends PlayEventPayload {
    public void s(long startPosition) {
        put("start_position", startPosition);
    }

    public void vf(long duration) {
        put("duration", duration);
    }

    public void s(int bufferCount) {
        put("buffer_count", bufferCount);
    }

    public void m(int percent) {
        put("percent", percent);
    }

    public void vf(int downloadAd) {
        put("download_ad", downloadAd);
    }
}
