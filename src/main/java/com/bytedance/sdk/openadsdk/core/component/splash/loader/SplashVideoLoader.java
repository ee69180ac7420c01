/*
 * Prepares a video splash ad and reports the outcome through a SplashResultCallback, as a
 * SplashLoadResult on success or as an error record on failure. load delegates to prepareVideo,
 * which checks the video model, the URL and the hash key. It then sets preload type 1, fills in a
 * default preload size and builds a VideoAdContext. It succeeds at once when the video is already
 * cached or when the ad's ni value is 3. It fails when settings require Wi-Fi and the device is
 * not on Wi-Fi. Otherwise it starts the video engine and hands off to preloadVideo, whose listener
 * gives the final success or a code 2 failure.
 */
package com.bytedance.sdk.openadsdk.core.component.splash.loader;

import android.os.SystemClock;
import android.text.TextUtils;

import com.guard.strings.codec.StringDecoder;
import com.bykv.vk.openvk.component.video.api.callback.VideoPreloadListener;
import com.bykv.vk.openvk.component.video.api.model.VideoAdContext;
import com.bykv.vk.openvk.component.video.api.model.VideoModel;
import com.bykv.vk.openvk.component.video.engine.VideoEngine;
import com.bytedance.sdk.component.net.NetResponse;
import com.bytedance.sdk.component.utils.DeviceUtils;
import com.bytedance.sdk.component.utils.FileHashUtils;
import com.bytedance.sdk.openadsdk.core.AppContext;
import com.bytedance.sdk.openadsdk.core.component.splash.common.control.SplashResultCallback;
import com.bytedance.sdk.openadsdk.core.component.splash.common.strategy.SplashLoadStrategy;
import com.bytedance.sdk.openadsdk.core.component.splash.common.model.SplashAdData;
import com.bytedance.sdk.openadsdk.core.component.splash.common.model.SplashInfo;
import com.bytedance.sdk.openadsdk.core.component.splash.common.model.SplashLoadResult;
import com.bytedance.sdk.openadsdk.core.logging2.LogInitializer;
import com.bytedance.sdk.openadsdk.core.model.AdInfo4;
import com.bytedance.sdk.openadsdk.core.model.VideoInfoHolder;
import com.bytedance.sdk.openadsdk.core.video.loader.VideoLoadHelper;
import com.bytedance.sdk.openadsdk.playback.MediaCacheDirs;

import guard.runtime.strings.codec.text.TextDecoder;

public class SplashVideoLoader implements SplashLoadStrategy {
    /**
     * Result record reused for every failure; prepareVideo sets its cache flag, AdInfo and video
     * flag before checking anything.
     */
    private SplashAdData result = new SplashAdData();

    public static SplashAdData getResult(SplashVideoLoader splashVideoLoader) {
        return splashVideoLoader.result;
    }

    @Override
    public void load(SplashInfo splashInfo, SplashResultCallback<SplashLoadResult, SplashAdData> callback) {
        prepareVideo(splashInfo, callback);
    }

    /**
     * adInfo is non-null when called from prepareVideo, but a null video info holder still ends
     * the load here without any callback.
     */
    private void preloadVideo(VideoAdContext videoAdContext, final SplashInfo splashInfo, final AdInfo4 adInfo, final SplashResultCallback<SplashLoadResult, SplashAdData> callback) {
        if (splashInfo == null || adInfo == null || callback == null || videoAdContext == null || adInfo.getVideoInfoHolder() == null) {
            return;
        }
        VideoLoadHelper.loadVideo(videoAdContext, new VideoPreloadListener() {
            @Override
            public void onSuccess(VideoAdContext videoAdContext2, int i) {
                if (callback != null) {
                    SplashLoadResult splashLoadResult = new SplashLoadResult(splashInfo.getAdInfo(), splashInfo.isCacheLoad());
                    splashLoadResult.setVideoAd(true);
                    splashLoadResult.setCached(false);
                    splashLoadResult.setNetResponse((NetResponse) null);
                    splashLoadResult.setRequestTag(splashInfo.getRequestTag());
                    splashLoadResult.setRequestExtra(splashInfo.getRequestExtra());
                    callback.onSuccess(splashLoadResult);
                }
            }

            @Override
            public void onFailure(VideoAdContext videoAdContext2, int i, String str) {
                if (callback != null) {
                    getResult(SplashVideoLoader.this).setErrorCode(2);
                    getResult(SplashVideoLoader.this).setErrorMessage(StringDecoder.decode(new byte[]{}, 250));
                    callback.onFailure(getResult(SplashVideoLoader.this));
                }
            }
        });
    }

    private void prepareVideo(final SplashInfo splashInfo, SplashResultCallback<SplashLoadResult, SplashAdData> callback) {
        if (splashInfo == null || callback == null) {
            return;
        }
        this.result.setCacheLoad(splashInfo.isCacheLoad());
        this.result.setAdInfo(splashInfo.getAdInfo());
        int adType = splashInfo.getAdType();
        VideoModel videoModel = splashInfo.getVideoModel();
        // Set before any check, so every failure below reports a video ad.
        this.result.setVideoAd(true);
        if (videoModel == null) {
            this.result.setErrorCode(2);
            this.result.setErrorMessage(TextDecoder.decode(new byte[]{}, 211));
            callback.onFailure(this.result);
            return;
        }
        String url = videoModel.getUrl();
        // An empty URL fails with code 2, like every other failure in this class.
        if (TextUtils.isEmpty(url)) {
            this.result.setErrorCode(2);
            this.result.setErrorMessage(StringDecoder.decode(new byte[]{}, 14));
            callback.onFailure(this.result);
            return;
        }
        String fileHash = videoModel.getFileHash();
        // The key is the model's file hash, or the MD5 of the URL when the hash is empty; the load
        // fails only if that key is also empty.
        if (TextUtils.isEmpty(TextUtils.isEmpty(fileHash) ? FileHashUtils.md5(url) : fileHash)) {
            this.result.setErrorCode(2);
            this.result.setErrorMessage(StringDecoder.decode(new byte[]{}, 147));
            callback.onFailure(this.result);
            return;
        }
        LogInitializer.logInfo(TextDecoder.decode(new byte[]{}, 145), TextDecoder.decode(new byte[]{}, 39));
        final AdInfo4 adInfo = splashInfo.getAdInfo();
        // A null AdInfo returns without calling the callback.
        if (adInfo == null) {
            return;
        }
        // Chooses the request kind to build: 2 for realtime loads, 3 otherwise.
        boolean realtimeLoad = splashInfo.isRealtimeLoad();
        videoModel.setPreloadType(1);
        // A preload size that is already nonzero is kept as it is.
        if (videoModel.getPreloadSize() == 0) {
            // 300 KB when no size is set
            videoModel.setPreloadSize(307200);
        }
        VideoAdContext videoContext = realtimeLoad ? VideoInfoHolder.buildVideoRequest(2, adInfo) : VideoInfoHolder.buildVideoRequest(3, adInfo);
        // Attaches the AdInfo to the context as an extra under a fixed key.
        videoContext.putExtra(TextDecoder.decode(new byte[]{}, 195), adInfo);
        // Timestamp used to measure how long the cache check takes, for the play-duration report.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // A cache hit succeeds at once with the cached flag set. Marking the context as a hit and
        // reporting the duration both happen after the callback returns.
        if (MediaCacheDirs.getApi(adInfo.getVideoMode()).isCached(videoContext)) {
            SplashLoadResult splashLoadResult = new SplashLoadResult(splashInfo.getAdInfo(), splashInfo.isCacheLoad());
            splashLoadResult.setVideoAd(true);
            splashLoadResult.setCached(true);
            splashLoadResult.setRequestTag(splashInfo.getRequestTag());
            splashLoadResult.setRequestExtra(splashInfo.getRequestExtra());
            callback.onSuccess(splashLoadResult);
            videoContext.setCacheHit(1);
            VideoLoadHelper.reportPlayDuration(videoContext, adInfo, SystemClock.elapsedRealtime() - elapsedRealtime);
            return;
        } else if (AppContext.getSettings().isWifiRequired(String.valueOf(adType))) {
            if (!DeviceUtils.isWifi(AppContext.getContext())) {
                this.result.setErrorCode(2);
                this.result.setErrorMessage(StringDecoder.decode(new byte[]{}, 241));
                callback.onFailure(this.result);
                return;
            }
        }
        // An ni value of 3 succeeds without downloading anything and gives the consumer the local
        // video file path.
        if (splashInfo.getAdInfo() != null && splashInfo.getAdInfo().getNiValue() == 3) {
            SplashLoadResult splashLoadResult2 = new SplashLoadResult(splashInfo.getAdInfo(), splashInfo.isCacheLoad());
            splashLoadResult2.setVideoAd(true);
            splashLoadResult2.setCached(false);
            splashLoadResult2.setRequestTag(splashInfo.getRequestTag());
            splashLoadResult2.setRequestExtra(splashInfo.getRequestExtra());
            splashLoadResult2.setVideoFilePath(VideoInfoHolder.getVideoFilePath(splashInfo.getAdInfo()));
            callback.onSuccess(splashLoadResult2);
            return;
        }
        // The engine is started only on the download path, right before the preload.
        VideoEngine.init();
        preloadVideo(videoContext, splashInfo, splashInfo.getAdInfo(), callback);
    }
}
