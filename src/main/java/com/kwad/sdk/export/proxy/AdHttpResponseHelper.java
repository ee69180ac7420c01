package com.kwad.sdk.export.proxy;

/**
 * Tells an optional download listener how the download goes.
 */
public final class AdHttpResponseHelper {
    private AdHttpResponseHelper() {
    }

    public static void notifyResponseStart(AdHttpResponseListener listener) {
        if (listener != null) {
            listener.onResponseStart();
        }
    }

    /** True when the listener asks to stop. */
    public static boolean notifyResponseProgress(AdHttpResponseListener listener, long read, long total) {
        return listener != null && listener.onResponseProgress(read, total);
    }

    public static void notifyResponseEnd(AdHttpResponseListener listener) {
        if (listener != null) {
            listener.onResponseEnd();
        }
    }
}
