package com.kwad.sdk.core.download.listener;

import com.kwad.sdk.core.download.deeplink.AppDownloadListener;

/** An app download listener that hears nothing unless a state's method is overridden. */
public class SimpleDownloadListener extends AppDownloadListener {
    @Override
    public void onIdle() {
    }

    @Override
    public void onDownloadStarted() {
    }

    @Override
    public void onProgressUpdate(int progress) {
    }

    @Override
    public void onDownloadFinished() {
    }

    @Override
    public void onDownloadFailed() {
    }

    @Override
    public void onInstalled() {
    }
}
