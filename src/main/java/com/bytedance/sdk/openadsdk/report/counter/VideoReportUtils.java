package com.bytedance.sdk.openadsdk.report.counter;

import com.bykv.vk.openvk.component.video.api.model.VideoAdContext;
import com.bykv.vk.openvk.component.video.api.view.VideoViewControl;
import com.bytedance.sdk.openadsdk.core.component.preload.NativeVideoRenderer;
import com.bytedance.sdk.openadsdk.core.device2.SystemUtils;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.report.AdStatsReporter;
import com.bytedance.sdk.openadsdk.core.video.nativevideo.NativeVideoLayout;
import com.bytedance.sdk.openadsdk.report.payload.ConfigReport;
import com.bytedance.sdk.openadsdk.report.payload.ExtendedPayload;
import com.bytedance.sdk.openadsdk.report.payload.KeyedReport;
import com.bytedance.sdk.openadsdk.report.payload.ReportEvent;
import com.bytedance.sdk.openadsdk.report.payload.VideoStatsPayload;
import com.bytedance.sdk.openadsdk.report.payload.VideoPlayPayload;
import org.json.JSONException;
import org.json.JSONObject;

/** Reports the events of a video ad's playback. */
public class VideoReportUtils {
    // ---- the feed renderer's video events: each reports the renderer's ad with the payload's values ----

    private static void report(NativeVideoRenderer renderer, String label, JSONObject values) {
        AdInfo4 ad = NativeVideoRenderer.getController(renderer).getMaterial();
        if (ad != null) {
            AdStatsReporter.reportJsonEvent(ad, SystemUtils.getEventTag(ad), label, values);
        }
    }

    public static void reportStart(NativeVideoRenderer renderer, VideoStatsPayload.Builder payload) {
        report(renderer, "feed_play", payload.toJson());
    }

    public static void reportPause(NativeVideoRenderer renderer, VideoStatsPayload.Builder payload) {
        report(renderer, "feed_pause", payload.toJson());
    }

    public static void reportResume(NativeVideoRenderer renderer, VideoStatsPayload.Builder payload, int position) {
        report(renderer, "feed_continue", payload.toJson());
    }

    public static void reportBreak(NativeVideoRenderer renderer, VideoStatsPayload.Builder payload, String reason, int position) {
        report(renderer, "feed_break", payload.toJson());
    }

    public static void reportComplete(NativeVideoRenderer renderer, VideoStatsPayload.Builder payload) {
        report(renderer, "feed_over", payload.toJson());
    }

    public static void reportCacheProgress(NativeVideoRenderer renderer, VideoStatsPayload.Builder payload, String stage, int first, boolean done) {
        report(renderer, "feed_cache", payload.toJson());
    }

    public static void reportError(AdInfo4 ad, NativeVideoRenderer renderer, VideoAdContext context, boolean fatal) {
        if (ad != null) {
            JSONObject values = new JSONObject();
            try {
                values.put("error_code", context != null ? context.getErrorCode() : -1);
                values.put("fatal", fatal);
            } catch (JSONException ignored) {
            }
            AdStatsReporter.reportJsonEvent(ad, SystemUtils.getEventTag(ad), "play_error", values);
        }
    }

    // ---- the video controllers' events: each reports the ad of the controller's video view ----

    private static void report(VideoViewControl video, String label, JSONObject values) {
        AdInfo4 ad = video instanceof NativeVideoLayout ? ((NativeVideoLayout) video).getAdInfo() : null;
        if (ad != null) {
            AdStatsReporter.reportJsonEvent(ad, SystemUtils.getEventTag(ad), label, values);
        }
    }

    private static JSONObject with(VideoStatsPayload.Builder payload, String key, Object value) {
        JSONObject values = payload.toJson();
        try {
            values.put(key, value);
        } catch (JSONException ignored) {
        }
        return values;
    }

    /** A page's play ended (closed, skipped or played out): its state type says which. */
    public static void reportEnd(com.bykv.vk.openvk.component.video.api.player.VideoPlayInfo info, VideoStatsPayload.Builder payload) {
        if (info instanceof VideoViewControl) {
            report((VideoViewControl) info, "play_end", payload.toJson());
        }
    }

    public static VideoAdContext getVideoPlayer(VideoViewControl video) {
        return video instanceof NativeVideoLayout ? ((NativeVideoLayout) video).getVideoAdContext() : null;
    }

    public static void startPlay(AdInfo4 ad, VideoViewControl video, VideoAdContext context, boolean autoPlay) {
        report(video, "play_start", with(new VideoStatsPayload.Builder(), "auto_play", autoPlay));
    }

    public static void reportStart(VideoViewControl video, VideoStatsPayload.Builder payload, int autoPlay) {
        report(video, "play_pause", with(payload, "auto_play", autoPlay));
    }

    public static void reportPlayStatus(VideoViewControl video, VideoStatsPayload.Builder payload) {
        report(video, "play_render", payload.toJson());
    }

    public static void reportWatch(VideoViewControl video, VideoStatsPayload.Builder payload) {
        report(video, "play_resume", payload.toJson());
    }

    public static void reportFinish(VideoViewControl video, VideoStatsPayload.Builder payload) {
        report(video, "play_end", payload.toJson());
    }

    public static void reportError(VideoViewControl video, VideoStatsPayload.Builder payload, String reason, int autoPlay, boolean skipped) {
        JSONObject values = with(payload, "reason", reason);
        try {
            values.put("auto_play", autoPlay);
            values.put("skipped", skipped);
        } catch (JSONException ignored) {
        }
        report(video, "play_status", values);
    }

    // ---- the other players' reports ----

    public static JSONObject buildReportJson(VideoAdContext p0, Object p1, int p2, int p3, AdInfo4 p4, long p5) {
        return null;
    }

    public static String getSessionId(Object p0) {
        return null;
    }

    public static void reportCustom(Object p0, Object p1, String p2, int p3) {
    }

    public static void sendConfigReport(ReportEvent<ConfigReport> p0) {
    }

    public static void sendExtendedReport(ReportEvent<ExtendedPayload> p0) {
    }

    public static void sendKeyedReport(ReportEvent<KeyedReport> p0) {
    }

    public static void sendPlayReport(ReportEvent<VideoPlayPayload> p0) {
    }
}
