package com.kwad.sdk;

import java.io.File;

/**
 * Hears an app download's steps, from its start to the install.
 */
public interface DownloadListener2 {
    void onDownloadStart(String key);

    void cancelNotification(int notificationId);

    void onInstallStart(File file);

    void onDownloadPrepare(DownloadTask downloadTask);

    void onDownloadProgress(DownloadTask downloadTask);

    void onDownloadComplete(DownloadTask downloadTask);

    void onDownloadUpdate(DownloadTask downloadTask, boolean immediate);
}
