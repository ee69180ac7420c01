package com.kwad.sdk.service;

/**
 * Static entry to the error collector.
 */
public final class ExceptionReporter {
    private ExceptionReporter() {
    }

    public static void gatherException(Throwable throwable) {
        ServiceProvider.reportSdkCaughtException(throwable);
    }
}
