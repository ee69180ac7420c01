package com.kwad.sdk.export.proxy;

/**
 * Told how a download goes; {@link #onResponseProgress} returns true to stop it.
 */
public interface AdHttpResponseListener {
    void onResponseStart();

    boolean onResponseProgress(long read, long total);

    void onResponseEnd();
}
