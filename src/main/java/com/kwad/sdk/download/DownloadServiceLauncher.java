/*
 * Sends download commands to DownloadService through startService intents. Each method puts a
 * different integer command code in one extra (4 to install, 1 to download, 2 to pause) alongside
 * its own arguments. No method returns a result, and failures to start the service are either
 * dropped or only printed.
 */
package com.kwad.sdk.download;

import android.content.Context;
import android.content.Intent;

import app.text.crypto.string.decode.StringDecoder;

import com.kwad.sdk.DownloadTask;
import com.kwad.sdk.api.proxy.app.DownloadService;
import com.kwad.sdk.core.log.LogManager;
import com.text.codec.util.TextDecoder;

public final class DownloadServiceLauncher {

    /**
     * 安装apk
     */
    public static void installApp(Context context, String savePath, String packageName) {
        LogManager.debug(StringDecoder.decode(new byte[]{}, 61), StringDecoder.decode(new byte[]{}, 197));
        // Any exception from building or starting the intent is swallowed without logging, so the
        // caller gets no sign that the install request failed.
        try {
            Intent intent = new Intent(context, DownloadService.class);
            intent.putExtra(TextDecoder.decode(new byte[]{}, 117), 4);
            intent.putExtra(TextDecoder.decode(new byte[]{}, 227), savePath);
            intent.putExtra(StringDecoder.decode(new byte[]{}, 120), packageName);
            context.startService(intent);
        } catch (Exception e) {
        }
    }


    /**
     * 下载app
     */
    public static void startDownload(Context context, String downloadUrl, DownloadTask.DownloadRequest downloadInfo) {
        try {
            // 构造下载请求
            Intent intent = new Intent(context, DownloadService.class);
            intent.putExtra(TextDecoder.decode(new byte[]{}, 195), 1);
            intent.putExtra(StringDecoder.decode(new byte[]{}, 225), downloadUrl);
            // putExtra accepts downloadInfo only as a Parcelable or Serializable value, so the
            // request type must stay one of those.
            intent.putExtra(TextDecoder.decode(new byte[]{}, 94), downloadInfo);
            context.startService(intent);
        } catch (Exception e) {
            // Unlike the install and pause paths, a failure here at least prints its stack trace.
            e.printStackTrace();
        }
    }

    /**
     * 暂停下载
     */
    public static void pauseDownload(Context context, String downloadUrl) {
        LogManager.debug(StringDecoder.decode(new byte[]{}, 254), StringDecoder.decode(new byte[]{}, 12));

        try {
            // Pause needs only the URL; the request object is not sent, and errors are swallowed
            // as in installApp.
            Intent intent = new Intent(context, DownloadService.class);
            intent.putExtra(TextDecoder.decode(new byte[]{}, 1), 2);
            intent.putExtra(StringDecoder.decode(new byte[]{}, 215), downloadUrl);
            context.startService(intent);
        } catch (Exception e) {
        }
    }


}
