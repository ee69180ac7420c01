/*
 * Downloads an ad's video into a cache directory asynchronously, tells an optional callback
 * whether it worked, and reports the outcome as a stats event carrying the elapsed load time.
 * preload stamps a start time into the shared synchronized startTimes map keyed by ad, and
 * reportPreload removes that stamp to compute the duration, so each start is consumed by one
 * report. Local rejections report code -1 and IO failures -2, while network responses pass through
 * the response's own code and message.
 */
package com.bytedance.sdk.openadsdk.core.component.reward.cache;

import android.os.SystemClock;
import android.text.TextUtils;

import com.bytedance.sdk.component.net.NetResponse;
import com.bytedance.sdk.component.net.callback.Callback2;
import com.bytedance.sdk.component.cache.BaseRequest;
import com.bytedance.sdk.component.cache.FileCache;
import com.bytedance.sdk.component.utils.Logger2;
import com.bytedance.sdk.openadsdk.core.device2.SystemUtils;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.VideoInfoHolder;
import com.bytedance.sdk.openadsdk.core.network.NetworkFactory;
import com.bytedance.sdk.openadsdk.core.report.AdStatsReporter;
import com.bytedance.sdk.openadsdk.core.video.metrics.LiveMetricsReporter;
import com.bytedance.sdk.openadsdk.playback.MediaCacheDirs;

import java.io.File;
import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.text.crypto.obfuscation.strings.StringDecoder;

/**
 * 激励视频预加载器（视频资源缓存+上报）
 */
public class VideoPreloader {

    /**
     * Keyed by the AdInfo4 instance, so matching relies on its equals and hashCode; an entry stays
     * until a report for the same ad removes it.
     */
    private static final Map<AdInfo4, Long> startTimes = Collections.synchronizedMap(new HashMap<>());

    /**
     * 上报预加载结果（内部工具方法）
     *
     * @param isVideo   决定上报的事件名称
     * @param isSuccess 预加载是否成功
     * @param adInfo    广告信息（用于上报上下文）
     * @param code      结果码（本地失败时为负数）
     * @param errorMsg  失败原因（仅失败时上报）
     */
    private static void reportPreload(boolean isVideo, boolean isSuccess, AdInfo4 adInfo, long code, String errorMsg) {
        String eventName = isVideo
                ? StringDecoder.decode(new byte[]{}, 182)
                : com.strings.codec.impl.StringDecoder.decode(new byte[]{}, 230);
        String status = isSuccess
                ? StringDecoder.decode(new byte[]{}, 116)
                : com.strings.codec.impl.StringDecoder.decode(new byte[]{}, 186);
        // Removing rather than reading means a second report for the same ad gets a load time of
        // 0. Example: start at 5000 ms elapsed, report at 7250 gives loadTime 2250.
        Long startTime = startTimes.remove(adInfo);
        long loadTime = startTime == null ? 0L : SystemClock.elapsedRealtime() - startTime;
        // The error message is dropped on success, so only failures carry a reason.
        Map<String, Object> eventMap = SystemUtils.buildEventMap(isSuccess, adInfo, loadTime, code, isSuccess ? null : errorMsg);
        AdStatsReporter.sendEventWithMap(adInfo, eventName, status, eventMap);
    }

    /**
     * Public wrapper so the anonymous fetch callback, and other callers, can reach the private
     * reporting logic.
     */
    public static void report(boolean isVideo, boolean isSuccess, AdInfo4 adInfo, long code, String errorMsg) {
        reportPreload(isVideo, isSuccess, adInfo, code, errorMsg);
    }

    /**
     * 预加载视频资源（带回调）
     *
     * @param isVideo    决定上报的事件名称
     * @param adInfo     广告信息
     * @param callback   预加载结果回调（参数：是否成功）
     */
    public static void preload(final boolean isVideo, final AdInfo4 adInfo, final PreloadCallback<Object> callback) {
        // Trackable ads skip preloading entirely: no start time, no callback and no report.
        if (LiveMetricsReporter.canTrack(adInfo)) {
            return;
        }
        startTimes.put(adInfo, Long.valueOf(SystemClock.elapsedRealtime()));
        if (!TextUtils.isEmpty(VideoInfoHolder.getVideoFilePath(adInfo))) {
            if (callback != null) {
                callback.onResult(false, null);
            }
            reportPreload(isVideo, false, adInfo, -1L, StringDecoder.decode(new byte[]{}, 141));
            return;
        }
        String videoFilePath = VideoInfoHolder.getVideoFilePath(adInfo);
        // The target sits in the temp directory of the MediaCacheDirs API chosen by the ad's Y
        // value, named by the video file name; the directory is not created here.
        File cacheFile = getCacheFile(VideoInfoHolder.getVideoFileName(adInfo), adInfo.getYValue());
        FileCache fileCache = NetworkFactory.getInstance().getClient().newFileCache();
        fileCache.setSource(videoFilePath);
        fileCache.init(cacheFile.getParent(), cacheFile.getName());

        // Results arrive later on the fetch callback; in every branch the caller's callback runs
        // before the report.
        fileCache.fetchAsync(new Callback2() {
            @Override
            public void onResponse(BaseRequest request, NetResponse response) {
                // Success needs a successful response plus a file that exists on disk; anything
                // else counts as failure with the response's code and message.
                if (response.isSuccessful() && response.getFile() != null && response.getFile().exists()) {
                    if (callback != null) {
                        callback.onResult(true, null);
                    }
                    Logger2.debug(com.strings.codec.impl.StringDecoder.decode(new byte[]{}, 219), com.strings.codec.impl.StringDecoder.decode(new byte[]{}, 243));
                    VideoPreloader.report(isVideo, true, adInfo, response.getCode(), response.getMessage());
                } else {
                    if (callback != null) {
                        callback.onResult(false, null);
                    }
                    Logger2.debug(com.strings.codec.impl.StringDecoder.decode(new byte[]{}, 52), com.strings.codec.impl.StringDecoder.decode(new byte[]{}, 7));
                    VideoPreloader.report(isVideo, false, adInfo, response.getCode(), response.getMessage());
                }
            }

            @Override
            public void onFailure(BaseRequest request, IOException iOException) {
                if (callback != null) {
                    callback.onResult(false, null);
                }
                Logger2.debug(com.strings.codec.impl.StringDecoder.decode(new byte[]{}, 221), com.strings.codec.impl.StringDecoder.decode(new byte[]{}, 25));
                // Transport failures have no response code, so -2 marks them and the exception
                // message becomes the reason.
                VideoPreloader.report(isVideo, false, adInfo, -2L, iOException.getMessage());
            }
        });
    }

    /**
     * 获取缓存文件路径
     * @param fileName  文件名
     * @param adType    用于选择缓存目录
     * @return          缓存文件实例
     */
    private static File getCacheFile(String fileName, int adType) {
        File dir = new File(MediaCacheDirs.getApi(adType).getTempDir());
        return new File(dir, fileName);
    }

    /**
     * 预加载回调接口
     * @param <T>    回调结果类型（当前固定为null，可扩展）
     */
    public interface PreloadCallback<T> {
        /**
         * Within this class data is always passed as null, so only the success flag carries
         * information.
         */
        void onResult(boolean success, T data);
    }
}
