package com.bytedance.sdk.openadsdk.report.counter;

import com.bykv.vk.openvk.component.video.api.model.VideoAdContext;
import com.bytedance.sdk.openadsdk.core.component.preload.NativeVideoRenderer;
import com.bytedance.sdk.openadsdk.core.device2.SystemUtils;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.report.AdStatsReporter;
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
