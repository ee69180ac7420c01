/*
 * Makes an ad's video available before display, in the amount the app config asks for, and records
 * on the template how much was fetched, which way and whether it worked. A missing URL is reported
 * and fails at once. Otherwise a start report is sent and the sign of the preload size picks one
 * of three paths. A failure sends both a failure report with the collected message and a material
 * error report.
 */
package com.kwad.components.ad.interstitial.download;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.encrypt.text.codec.StringDecoder;
import com.kwad.components.ad.interstitial.report.InterstitialReportManager;
import com.kwad.sdk.core.config.AppConfigManager;
import com.kwad.sdk.service.ServiceProvider;

import java.io.File;

/**
 * 插屏视频素材预下载
 */
public final class DownloadHelper {

    /**
     * 按配置的预加载大小下载广告视频素材，并记录下载大小、类型与状态。
     *
     * @param template 广告模板
     * @return 下载成功或无需下载时返回 true；视频地址为空或下载失败时上报并返回 false
     */
    public static boolean prepareDownload(@NonNull final com.kwad.sdk.core.response.model.AdTemplate template) {
        final String videoUrl = com.kwad.sdk.core.response.helper.AdInfoHelper.getVideoUrl(
                com.kwad.sdk.core.response.helper.AdTemplateHelper.getAdInfo(template));

        if (TextUtils.isEmpty(videoUrl)) {
            InterstitialReportManager.getInstance().reportDownloadFailed(template,
                    StringDecoder.decode(new byte[]{}, 247));
            return false;
        }

        InterstitialReportManager.getInstance().reportDownloadStart(template);

        int videoPreloadSize = AppConfigManager.getVideoPreloadSize();
        String errorMsg = "";
        boolean isDownloadSucceed = false;

        // A negative size means the whole file. An existing valid cached file counts as success;
        // otherwise the disk cache's hasCached decides and supplies the message.
        if (videoPreloadSize < 0) {
            final File videoFile = com.kwad.sdk.core.diskcache.store.DiskCache.getInstance().getFile(videoUrl);
            if (com.kwad.sdk.utils.FileStreamUtils.isValidFile(videoFile)) {
                isDownloadSucceed = true;
            } else {
                final com.kwad.sdk.core.network.http.ProxyDownloader.DownloadResult downloadResult =
                        new com.kwad.sdk.core.network.http.ProxyDownloader.DownloadResult();
                isDownloadSucceed =
                        com.kwad.sdk.core.diskcache.store.DiskCache.getInstance().hasCached(videoUrl, downloadResult);
                errorMsg = downloadResult.msg;
            }
            // The size comes from the file looked up above, and is 0 when that lookup gave null.
            template.setDownloadSize(videoFile == null ? 0 : videoFile.length());
            template.setDownloadType(2);
        } else if (videoPreloadSize > 0) {
            final com.kwad.sdk.core.network.http.ProxyDownloader.DownloadResult downloadResult =
                    new com.kwad.sdk.core.network.http.ProxyDownloader.DownloadResult();
            com.kwad.sdk.core.videocache.VideoCacheServer videoCache;
            // Cache type 1 or 2 selects the factory's last argument, 0 or 1. Any other value uses
            // the default proxy.
            if (com.kwad.sdk.core.config.AppConfigManager.getVideoCacheType() == 1) {
                videoCache = com.kwad.sdk.core.videocache.proxy.VideoCacheProxyFactory.create(ServiceProvider.getContext(), 1, 0);
            } else if (com.kwad.sdk.core.config.AppConfigManager.getVideoCacheType() == 2) {
                videoCache = com.kwad.sdk.core.videocache.proxy.VideoCacheProxyFactory.create(ServiceProvider.getContext(), 1, 1);
            } else {
                videoCache = com.kwad.sdk.core.videocache.proxy.VideoCacheProxyFactory.createDefault(ServiceProvider.getContext());
            }
            // Only uncached URLs are preloaded, with the size taken as kilobytes, so a size of 500
            // asks for 512000 bytes.
            if (!videoCache.isCached(videoUrl)) {
                isDownloadSucceed =
                        videoCache.preload(videoUrl, videoPreloadSize * 1024, downloadResult, null);
            } else {
                isDownloadSucceed = true;
            }
            errorMsg = downloadResult.msg;
            // The configured amount is recorded even when the video was already cached, and it is
            // computed in long arithmetic.
            template.setDownloadSize(videoPreloadSize * 1024L);
            template.setDownloadType(3);
        } else {
            template.setDownloadSize(0);
            template.setDownloadType(1);
            isDownloadSucceed = true;
        }

        // Status 2 marks failure and 1 marks success. errorMsg is whatever the chosen branch
        // collected.
        if (!isDownloadSucceed) {
            template.setDownloadStatus(2);
            InterstitialReportManager.getInstance().reportDownloadFailed(template, errorMsg);
            com.kwad.components.ad.interstitial.report.realtime.InterstitialReporter.getInstance();
            com.kwad.components.ad.interstitial.report.realtime.InterstitialReporter.reportMaterialError(
                            errorMsg, template);
        } else {
            template.setDownloadStatus(1);
        }
        return isDownloadSucceed;
    }
}
