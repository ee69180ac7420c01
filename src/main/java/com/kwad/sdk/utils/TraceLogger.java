package com.kwad.sdk.utils;

import com.kwad.sdk.core.log.LogManager;

/**
 * Logs the steps of an ad load under one tag, when tracing is on.
 */
public final class TraceLogger {
    private static final String TAG = "KsAdTrace";

    private TraceLogger() {
    }

    public static void trace(String step, String message) {
        LogManager.d(TAG, step + ": " + message);
    }
}
