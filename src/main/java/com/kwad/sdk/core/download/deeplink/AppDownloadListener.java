package com.kwad.sdk.core.download.deeplink;

/** What a view shows of an ad's app download: told by the ad's {@code ApkDownloadHelper} as its state moves. */
public abstract class AppDownloadListener {
    public abstract void onIdle();

    public abstract void onDownloadStarted();

    public abstract void onProgressUpdate(int progress);

    public void onPaused(int progress) {
    }

    public abstract void onDownloadFinished();

    public abstract void onDownloadFailed();

    public abstract void onInstalled();
}
