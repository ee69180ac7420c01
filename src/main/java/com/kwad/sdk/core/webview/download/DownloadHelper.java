/*
 * Downloads an offline package described by ApkInfo through the file downloader, reports the start
 * and any failure through WebViewLoadReporter, and notifies a DownloadCallback. onStart is called
 * synchronously, and onComplete or onFailure comes later from the listener.
 */
package com.kwad.sdk.core.webview.download;

import androidx.annotation.NonNull;

import app.text.crypto.strings.decoder.StringDecoder;
import com.common.text.codec.TextDecoder;
import com.kwad.framework.filedownloader.a_2;
import com.kwad.framework.filedownloader.m;
import com.kwad.framework.filedownloader.r;
import com.kwad.sdk.context.ContextUtils;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.core.webview.cache.WebViewLoadReporter;
import com.kwad.sdk.download.model.ApkInfo;

public final class DownloadHelper {
    public interface DownloadCallback {
        void onStart(ApkInfo apkInfo);
        void onComplete(ApkInfo apkInfo);
        void onFailure(ApkInfo apkInfo);
    }

    /**
     * The timestamp is set before reportHybridLoad, so that report and later failure reports
     * measure their interval from this moment.
     */
    public static void download(ApkInfo apkInfo, @NonNull final DownloadCallback callback) {
        LogManager.d(TextDecoder.decode(new byte[]{}, 88), StringDecoder.decode(new byte[]{}, 43) + apkInfo.packageUrl);
        callback.onStart(apkInfo);
        apkInfo.setTimestamp(System.currentTimeMillis());
        WebViewLoadReporter.reportHybridLoad(apkInfo, 1);
        r.ac(ContextUtils.getApplication());
        r.wV();
        r.ba(apkInfo.packageUrl)
                .f(apkInfo)
                .aY(apkInfo.filePath)
                .bd(true)
                .a(new m() {
                    @Override
                    public final void a(a_2 task, Throwable throwable) {
                        // Reports the throwable's message as the failure reason, then passes
                        // task.getTag() cast to ApkInfo to onFailure, while the other branch
                        // passes apkInfo directly.
                        super.a(task, throwable);
                        WebViewLoadReporter.reportHybridFailure(apkInfo, 0, 1, throwable.getMessage());
                        callback.onFailure((ApkInfo) task.getTag());
                    }

                    @Override
                    public final void c(a_2 task) {
                        // Only a status of -3 calls onComplete; any other status calls onFailure
                        // and reports failure with that status appended to the reason.
                        super.c(task);
                        if (task.vW() == -3) {
                            callback.onComplete(apkInfo);
                        } else {
                            callback.onFailure(apkInfo);
                            WebViewLoadReporter.reportHybridFailure(apkInfo, 0, 1, TextDecoder.decode(new byte[]{}, 71) + task.vW());
                        }
                    }
                }).start();
    }
}
