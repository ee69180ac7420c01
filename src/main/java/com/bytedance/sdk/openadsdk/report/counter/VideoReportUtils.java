package com.bytedance.sdk.openadsdk.report.counter;

import com.bykv.vk.openvk.component.video.api.model.VideoAdContext;
import com.bytedance.sdk.openadsdk.core.component.preload.NativeVideoRenderer;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.report.payload.ConfigReport;
import com.bytedance.sdk.openadsdk.report.payload.ExtendedPayload;
import com.bytedance.sdk.openadsdk.report.payload.KeyedReport;
import com.bytedance.sdk.openadsdk.report.payload.ReportEvent;
import com.bytedance.sdk.openadsdk.report.payload.VideoPlayPayload;
import org.json.JSONObject;

public class VideoReportUtils {
    public static JSONObject buildReportJson(VideoAdContext p0, Object p1, int p2, int p3, AdInfo4 p4, long p5) {
        return null;
    }

    public static String getSessionId(Object p0) {
        return null;
    }

    public static void reportBreak(NativeVideoRenderer p0, Object p1, Object p2, int p3) {
    }

    public static void reportCacheProgress(NativeVideoRenderer p0, Object p1, String p2, int p3, boolean p4) {
    }

    public static void reportComplete(NativeVideoRenderer p0, Object p1) {
    }

    public static void reportCustom(Object p0, Object p1, String p2, int p3) {
    }

    public static void reportError(AdInfo4 p0, NativeVideoRenderer p1, VideoAdContext p2, boolean p3) {
    }

    public static void reportPause(NativeVideoRenderer p0, Object p1) {
    }

    public static void reportResume(NativeVideoRenderer p0, Object p1, int p2) {
    }

    public static void reportStart(NativeVideoRenderer p0, Object p1) {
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
