/*
 * Loads a video for an ad, either at once on the calling thread or on a task executor, and may
 * first route the request through a plugin service before running the local preload. loadVideo is
 * the entry point. It answers right away with code -100 when nothing is to be preloaded; otherwise
 * startLoad checks the interaction type, a switch, a component and plugin readiness. A failed
 * check writes a main/sub result code into the context's log JSON and then calls loadWithFallback.
 * When the plugin is ready, its callback parses the reply, records the codes the same way and then
 * runs loadWithFallback. loadWithFallback sets timeouts, sends stats reports and picks a loader;
 * the two loaders are static, created lazily and shared by every call.
 */
package com.bytedance.sdk.openadsdk.core.video.loader;

import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.bykv.vk.openvk.api.proto.PluginValueSet;
import com.bykv.vk.openvk.component.video.api.loader.VideoLoader;
import com.bykv.vk.openvk.component.video.api.model.VideoAdContext;
import com.bykv.vk.openvk.component.video.api.preload.VideoPreloadService;
import com.bykv.vk.openvk.component.video.impl.media.loader.DefaultVideoLoader;
import com.bykv.vk.openvk.component.video.impl.preload.legacy.LegacyPreloadManager;
import com.bytedance.sdk.component.threadpool.NamedRunnable;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.component.video.preload.VideoPreloader;
import com.bytedance.sdk.openadsdk.ats.AutoService;
import com.bytedance.sdk.openadsdk.plugin.PluginArgsReader;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.DeviceInfo;
import com.bytedance.sdk.openadsdk.core.config2.EventReporter;
import com.bytedance.sdk.openadsdk.core.device2.SystemUtils;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.plugin3.AdPluginService;
import com.bytedance.sdk.openadsdk.core.plugin3.AdReportCache;
import com.bytedance.sdk.openadsdk.core.plugin3.PluginCallHandler;
import com.bytedance.sdk.openadsdk.core.plugin3.PluginEventArgs;
import com.bytedance.sdk.openadsdk.core.plugin3.PluginSwitch;
import com.bytedance.sdk.openadsdk.core.video.metrics.LiveMetricsReporter;
import com.bytedance.sdk.openadsdk.playback.TaskExecutor;
import com.bytedance.sdk.openadsdk.report.counter.VideoReportUtils;
import com.bytedance.sdk.openadsdk.report.payload.BaseStatsPayload;
import com.bytedance.sdk.openadsdk.report.payload.ConfigReport;
import com.bytedance.sdk.openadsdk.report.payload.ExtendedPayload;
import com.bytedance.sdk.openadsdk.report.payload.KeyedReport;
import com.bytedance.sdk.openadsdk.report.payload.ReportEvent;
import com.bytedance.sdk.openadsdk.report.payload.VideoPlayPayload;
import com.strings.crypto.codec.StringCodec;

import app.text.crypto.StringDecoder;

import org.json.JSONObject;

/**
 * Holds only static methods and the two shared loaders, so every caller shares the same loader
 * instances.
 */
public class VideoLoadHelper {

    /**
     * Created on first use by selectLoader for player type 1. It is volatile because selectLoader
     * reads it outside the lock in its double-checked initialisation.
     */
    private static volatile VideoPreloadService primaryLoader;

    /**
     * Created on first use for every player type other than 1, with the same double-checked
     * pattern as primaryLoader.
     */
    private static volatile VideoPreloadService fallbackLoader;

    /**
     * Decides whether the plugin step runs. Every gate that fails records a result into the
     * context log and then falls back to the local load. For example, interaction type 7 with the
     * switch on passes the first gate, while type 3 goes straight to failWithFallback.
     */
    private static void startLoad(final VideoAdContext ctx, final VideoLoader.Callback listener, final AdInfo4 info) {
        try {
            final long startTime = System.currentTimeMillis();
            // A null info gives type 0, which isStateDone rejects, so such loads always take the
            // fallback path.
            int interactionType = (info != null) ? SystemUtils.getInteractionType(info) : 0;
            boolean tertiaryEnabled = PluginSwitch.isTertiaryEnabled();

            if (!isStateDone(interactionType) || !tertiaryEnabled) {
                failWithFallback(ctx, listener, info, startTime, tertiaryEnabled);
                return;
            }

            // Even when the type and switch checks pass, a missing component 10003 still ends in
            // the fallback, with the same sub code as a failed type check.
            if (AppContext.getComponent(10003) == null) {
                failWithFallback(ctx, listener, info, startTime, tertiaryEnabled);
                return;
            }

            AdPluginService pluginService = AutoService.get(AdPluginService.class);
            if (pluginService != null && pluginService.isReady()) {
                AdReportCache reportCache = new AdReportCache();
                // The same json object is captured by the callback, so EventReporter receives
                // exactly what was sent to subscribe.
                final JSONObject json = reportCache.createReportJson(ctx);

                // The load continues asynchronously in the handler; the return below means no
                // local load starts here on this path.
                pluginService.subscribe(
                        StringDecoder.decode(new byte[]{}, 109),
                        json,
                        new PluginCallHandler() {
                            @Override
                            public PluginValueSet onCallEvent(int argCount, PluginEventArgs eventArgs) {
                                EventReporter.getInstance();
                                EventReporter.report((eventArgs == null) ? null : eventArgs.getResult(), json);
                                // The handler's return value comes from handlePluginResult, which
                                // is null on every path.
                                return VideoLoadHelper.handlePluginResult(argCount, eventArgs, ctx, listener, startTime, info);
                            }
                        }
                );
                return;
            }

            // Sub code -8 marks a plugin service that is missing or not ready; the duration is
            // measured in wall-clock milliseconds since startLoad began.
            recordResult(ctx, -1000, -8,
                    StringCodec.decode(new byte[]{}, 16),
                    null, System.currentTimeMillis() - startTime);
            loadWithFallback(ctx, listener, info);
        } catch (Exception e) {
            StringBuilder sb = new StringBuilder(StringDecoder.decode(new byte[]{}, 15));
            sb.append(e.getMessage());
            Logger2.error(sb.toString());
        }
    }

    /**
     * Runs the local preload and forwards its outcome to the listener, sending stats reports only
     * when info is present.
     */
    private static void loadWithFallback(final VideoAdContext ctx, final VideoLoader.Callback listener, final AdInfo4 info) {
        // These 6000 values are set on the context before any loader receives it.
        ctx.setConnectTimeout(6000);
        ctx.setReadTimeout(6000);
        ctx.setWriteTimeout(6000);

        if (info != null) {
            // When this returns true, nothing is loaded and the listener is never called.
            if (LiveMetricsReporter.canTrack(info)) {
                return;
            }
            // Load mode 400 only reports and does not start a load.
            if (ctx.getLoadMode() == 400) {
                reportLoadStartWithFlag(ctx, info);
                return;
            }
            // The load report goes out before the preload starts, so it is sent even if the
            // preload later fails.
            reportVideoLoad(ctx, info);
        }

        // The monotonic clock here gives the elapsed times passed to the callbacks' reports;
        // startLoad's recorded durations use wall-clock time instead.
        final long startTime = SystemClock.elapsedRealtime();

        // Every callback method forwards to the listener first, then reports only when info is
        // non-null.
        VideoPreloadService.PreloadCallback callback =
                new VideoPreloadService.PreloadCallback() {
                    @Override
                    public void onPreloadCompleted(VideoAdContext loadedCtx, int resultCode) {
                        if (listener != null) {
                            listener.onLoaded(loadedCtx, resultCode);
                        }
                        if (info != null) {
                            long elapsed = SystemClock.elapsedRealtime() - startTime;
                            // The elapsed milliseconds since the preload started go into
                            // reportPlayDuration's endTime parameter.
                            VideoLoadHelper.reportPlayDuration(ctx, info, elapsed);
                        }
                        Logger2.debug(
                                StringDecoder.decode(new byte[]{}, 151), new Object[0]);
                    }

                    @Override
                    public void onPreloadProgress(VideoAdContext loadedCtx, int cacheState) {
                        if (listener != null) {
                            // Progress is also forwarded as onLoaded, carrying the cache state in
                            // place of a result code, so a listener may see onLoaded more than
                            // once per load.
                            listener.onLoaded(loadedCtx, cacheState);
                        }
                        if (info != null) {
                            VideoLoadHelper.reportLoadStart(ctx, info);
                        }
                        Logger2.debug(
                                StringCodec.decode(new byte[]{}, 86), new Object[0]);
                    }

                    @Override
                    public void onPreloadFailed(VideoAdContext loadedCtx, int errorCode, String errorMsg) {
                        if (listener != null) {
                            listener.onFailed(loadedCtx, errorCode, errorMsg);
                        }
                        if (info != null) {
                            long elapsed = SystemClock.elapsedRealtime() - startTime;
                            // The loader's error code and message go unchanged to both the
                            // listener and the error report.
                            VideoLoadHelper.reportError(ctx, info, elapsed, errorCode, errorMsg);
                        }
                        Logger2.debug(
                                StringDecoder.decode(new byte[]{}, 238), new Object[0]);
                    }
                };

        try {
            // Player type 0 below API 23 goes to the legacy manager without the callback. The
            // listener is then not notified from here, and isSdkSupported skips every report for
            // the same case.
            if (ctx.getPlayerType() == 0 && Build.VERSION.SDK_INT < 23) {
                LegacyPreloadManager.getInstance().preload(ctx);
                return;
            }
            selectLoader(ctx).preload(AppContext.getContext(), ctx, callback);
        } catch (Exception e) {
            if (listener != null) {
                Logger2.debug(
                        StringDecoder.decode(new byte[]{}, 81), new Object[0]);
                listener.onFailed(ctx, -1, e.getMessage());
            }
            if (info != null) {
                long elapsed = SystemClock.elapsedRealtime() - startTime;
                reportErrorDetail(ctx, info, elapsed, -1, e.getMessage());
            }
            Logger2.debug(e);
        }
    }

    // Player type 1 uses the preloader, every other type the default loader.
    private static VideoPreloadService selectLoader(VideoAdContext ctx) {
        // Both fields share the class lock; the outer null check skips locking once a loader
        // exists, and the inner check stops two threads from each creating one.
        if (ctx.getPlayerType() == 1) {
            if (primaryLoader == null) {
                synchronized (VideoLoadHelper.class) {
                    if (primaryLoader == null) {
                        primaryLoader = new VideoPreloader();
                    }
                }
            }
            return primaryLoader;
        }
        if (fallbackLoader == null) {
            synchronized (VideoLoadHelper.class) {
                if (fallbackLoader == null) {
                    fallbackLoader = new DefaultVideoLoader();
                }
            }
        }
        return fallbackLoader;
    }

    /**
     * Public bridge used by the plugin callback in startLoad; it always returns null because
     * parsePluginResult does.
     */
    public static PluginValueSet handlePluginResult(int argCount, PluginEventArgs eventArgs, VideoAdContext ctx,
                                                    VideoLoader.Callback listener, long startTime, AdInfo4 info) {
        return parsePluginResult(argCount, eventArgs, ctx, listener, startTime, info);
    }

    /**
     * Runs the whole startLoad sequence on the calling thread.
     */
    public static void load(VideoAdContext ctx, VideoLoader.Callback listener, AdInfo4 info) {
        startLoad(ctx, listener, info);
    }

    public static void reportLoadStart(VideoAdContext ctx, AdInfo4 info) {
        reportLoadStartWithFlag(ctx, info);
    }

    public static void reportError(VideoAdContext ctx, AdInfo4 info, long elapsed, int errorCode, String errorMsg) {
        reportErrorDetail(ctx, info, elapsed, errorCode, errorMsg);
    }

    /**
     * Returns the ad info stored as a tag on the context. A null context, a missing tag or a tag
     * of another type gives null, which switches off all reporting for that load.
     */
    public static AdInfo4 getMaterialMeta(VideoAdContext ctx) {
        if (ctx == null) return null;
        Object obj = ctx.getTag(StringDecoder.decode(new byte[]{}, 37));
        return (obj instanceof AdInfo4) ? (AdInfo4) obj : null;
    }

    /**
     * Sends a report with the URL, the preload size as duration and the given endTime, either the
     * preload's elapsed milliseconds or 0 from handleCacheResult. The start time field is 1 when
     * the cache flag equals 1, otherwise 0.
     */
    public static void reportPlayDuration(VideoAdContext ctx, AdInfo4 info, long endTime) {
        if (!isSdkSupported(ctx)) return;
        String adType = SystemUtils.getTypeName(info);
        JSONObject vPlayLog = VideoReportUtils.buildReportJson(ctx, null, -1, ctx.getPlayerType(), info, -1L);
        ExtendedPayload payload = new ExtendedPayload();
        payload.setContentId(ctx.getUrl());
        payload.setDuration(ctx.getPreloadSize());
        payload.setEndTime(endTime);
        payload.setVideoInfo(ctx);
        payload.setStartTime(ctx.getCacheFlag() == 1 ? 1L : 0L);
        VideoReportUtils.sendExtendedReport(new ReportEvent<ExtendedPayload>(info, adType, vPlayLog, payload));
    }

    /**
     * Public entry point; a null context is answered at once with onLoaded(null, -100) and no
     * report.
     */
    public static void loadVideo(final VideoAdContext ctx, final VideoLoader.Callback listener) {
        if (ctx == null) {
            handleCacheResult(null, listener, null);
            return;
        }
        ctx.getPreloadSize();
        ctx.isPreloadAll();
        final AdInfo4 info = getMaterialMeta(ctx);
        // Only contexts with a positive preload size or a preload-all flag are loaded. For
        // example, size 0 with preload-all false returns -100 immediately.
        if (ctx.getPreloadSize() > 0 || ctx.isPreloadAll()) {
            // When the executor is unavailable the load runs on the caller's thread instead.
            if (TaskExecutor.isAvailable()) {
                TaskExecutor.execute(new NamedRunnable(
                        StringCodec.decode(new byte[]{}, 172)) {
                    @Override
                    public void run() {
                        load(ctx, listener, info);
                    }
                });
            } else {
                startLoad(ctx, listener, info);
            }
        } else {
            handleCacheResult(ctx, listener, info);
        }
    }

    /**
     * Sub code -6 means the switch was on but a later check failed (interaction type or
     * component); -9 means the switch was off. The main code is -1000 in both cases.
     */
    private static void failWithFallback(VideoAdContext ctx, VideoLoader.Callback listener,
                                         AdInfo4 info, long startTime, boolean tertiaryEnabled) {
        int pluginCode = tertiaryEnabled ? -6 : -9;
        recordResult(ctx, -1000, pluginCode,
                StringCodec.decode(new byte[]{}, 35),
                null, System.currentTimeMillis() - startTime);
        loadWithFallback(ctx, listener, info);
    }

    /**
     * Signals that no load is needed. A report with endTime 0 goes out only for interaction types
     * 3, 4, 7 and 8.
     */
    private static void handleCacheResult(VideoAdContext ctx, VideoLoader.Callback listener, AdInfo4 info) {
        if (listener != null) {
            listener.onLoaded(ctx, -100);
        }
        if (info != null) {
            int interactionType = SystemUtils.getInteractionType(info);
            if (isStateDone(interactionType) || isErrorState(interactionType)) {
                reportPlayDuration(ctx, info, 0);
            }
        }
    }

    /**
     * Missing event args, reader or values record sub codes -2, -3 and -4. Any other reply is
     * recorded with main code -1000 and sub code -5 unless success headers override them, and
     * every path returns null.
     */
    private static PluginValueSet parsePluginResult(int argCount, PluginEventArgs eventArgs, VideoAdContext ctx,
                                                    VideoLoader.Callback listener, long startTime, AdInfo4 info) {
        try {
            if (eventArgs == null) {
                recordResult(ctx, -1000, -2,
                        StringDecoder.decode(new byte[]{}, 179),
                        null, System.currentTimeMillis() - startTime);
                loadWithFallback(ctx, listener, info);
                return null;
            }

            PluginArgsReader argsReader = eventArgs.getArgs();
            if (argsReader == null) {
                recordResult(ctx, -1000, -3,
                        StringDecoder.decode(new byte[]{}, 199),
                        null, System.currentTimeMillis() - startTime);
                loadWithFallback(ctx, listener, info);
                return null;
            }

            PluginValueSet result = argsReader.getValues();
            if (result == null) {
                recordResult(ctx, -1000, -4,
                        StringDecoder.decode(new byte[]{}, 96),
                        null, System.currentTimeMillis() - startTime);
                loadWithFallback(ctx, listener, info);
                return null;
            }

            // Value slots 2, 3 and 4 hold the headers, the tier log and the custom parameters; any
            // of them may be null.
            JSONObject headers = result.objectValue(2, JSONObject.class);
            result.stringValue(5);
            JSONObject cdnLog = result.objectValue(3, JSONObject.class);
            JSONObject customParams = result.objectValue(4, JSONObject.class);

            int pluginCode = -1000;
            int pluginSubCode = -5;
            String pluginMsg = null;

            // Only a successful reply with headers replaces the default codes, using -1 and 200
            // when a header key is absent, and caches the headers on the context.
            if (argsReader.isSuccess() && headers != null) {
                pluginCode = headers.optInt(
                        StringCodec.decode(new byte[]{}, 112), -1);
                pluginSubCode = headers.optInt(
                        StringCodec.decode(new byte[]{}, 23), 200);
                pluginMsg = StringDecoder.decode(new byte[]{}, 145);
                AdReportCache.cacheJson(ctx, headers, pluginCode, pluginSubCode);
            }

            // On failure the custom parameters' JSON text is used as the message when present;
            // otherwise the message is null unless the success branch set it.
            recordResult(ctx, pluginCode, pluginSubCode,
                    !argsReader.isSuccess() && customParams != null ? customParams.toString() : pluginMsg, cdnLog,
                    System.currentTimeMillis() - startTime);
            // The local load follows whatever the plugin returned, so the plugin only adds log
            // data and never replaces the load.
            loadWithFallback(ctx, listener, info);
        } catch (Exception e) {
            e.getMessage();
        }
        return null;
    }

    /**
     * Writes the result into the context's own log JSON in place; nothing is sent from here. JSON
     * errors are swallowed.
     */
    private static void recordResult(VideoAdContext ctx, int mainCode, int subCode, String errMsg,
                                     JSONObject tiers, long duration) {
        JSONObject vfLog = ctx.getLogJson();
        try {
            vfLog.put(StringDecoder.decode(new byte[]{}, 77), mainCode);
            vfLog.put(StringDecoder.decode(new byte[]{}, 59), subCode);
            vfLog.put(StringDecoder.decode(new byte[]{}, 59), errMsg);
            vfLog.put(StringCodec.decode(new byte[]{}, 181), DeviceInfo.get());
            vfLog.put(StringCodec.decode(new byte[]{}, 57), tiers);
            vfLog.put(StringCodec.decode(new byte[]{}, 118), duration);
        } catch (Exception e) {
            e.getMessage();
        }
    }

    /**
     * False only for player type 0 below API 23, the same case that the legacy preload path
     * handles.
     */
    private static boolean isSdkSupported(VideoAdContext ctx) {
        return Build.VERSION.SDK_INT >= 23 || ctx.getPlayerType() != 0;
    }

    /**
     * Sends a keyed report built from the URL and the preload size.
     */
    private static void reportLoadStartWithFlag(VideoAdContext ctx, AdInfo4 info) {
        if (!isSdkSupported(ctx)) return;
        String adType = SystemUtils.getTypeName(info);
        JSONObject vLoadLog = VideoReportUtils.buildReportJson(ctx, null, -1, ctx.getPlayerType(), info, -1L);
        BaseStatsPayload loadStats = new KeyedReport(ctx.getUrl(), ctx.getPreloadSize());
        loadStats.setVideoInfo(ctx);
        VideoReportUtils.sendKeyedReport(new ReportEvent<KeyedReport>(info, adType, vLoadLog, loadStats));
    }

    private static void reportVideoLoad(VideoAdContext ctx, AdInfo4 info) {
        if (!isSdkSupported(ctx)) return;
        // With preload-all set, the whole file size is reported instead of the preload size.
        long playedMs = ctx.isPreloadAll() ? ctx.getFileSize() : ctx.getPreloadSize();
        String adType = SystemUtils.getTypeName(info);
        JSONObject vmLog = VideoReportUtils.buildReportJson(ctx, null, -1, ctx.getPlayerType(), info, -1L);
        BaseStatsPayload vmPayload = new VideoPlayPayload(ctx.getUrl(), playedMs);
        vmPayload.setVideoInfo(ctx);
        VideoReportUtils.sendPlayReport(new ReportEvent<VideoPlayPayload>(info, adType, vmLog, vmPayload));
    }

    /**
     * Sends an error report with the preload size, the elapsed milliseconds and the error code. A
     * null or empty message becomes an empty tag.
     */
    private static void reportErrorDetail(VideoAdContext ctx, AdInfo4 info, long elapsed,
                                          int errCode, String errMsg) {
        if (!isSdkSupported(ctx)) return;
        String adType = SystemUtils.getTypeName(info);
        JSONObject vmLog = VideoReportUtils.buildReportJson(ctx, null, -1, ctx.getPlayerType(), info, -1L);
        ConfigReport cfStats = new ConfigReport();
        cfStats.setName(ctx.getUrl());
        cfStats.setElapsed((long) ctx.getPreloadSize());
        cfStats.setInterval(elapsed);
        cfStats.setCode(errCode);
        cfStats.setTag(TextUtils.isEmpty(errMsg) ? "" : errMsg);
        cfStats.setMessage("");
        cfStats.setVideoInfo(ctx);
        VideoReportUtils.sendConfigReport(new ReportEvent<ConfigReport>(info, adType, vmLog, cfStats));
    }

    /**
     * Types 7 and 8 allow the plugin step in startLoad and trigger the report in
     * handleCacheResult.
     */
    private static boolean isStateDone(int type) {
        return type == 8 || type == 7;
    }

    /**
     * Types 3 and 4 only affect handleCacheResult, where they also trigger the zero-endTime
     * report.
     */
    private static boolean isErrorState(int type) {
        return type == 3 || type == 4;
    }
}
