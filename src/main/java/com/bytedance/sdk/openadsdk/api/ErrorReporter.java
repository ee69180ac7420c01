/*
 * Static helpers that pass SDK errors and messages to Logger2. report logs a Throwable under a
 * fixed tag, while log, logError and logException forward the caller's tag, message and error
 * unchanged.
 */
package com.bytedance.sdk.openadsdk.api;

import com.bytedance.sdk.component.utils.Logger2;

/** Reports the SDK's own errors: here, to the log. */
public final class ErrorReporter {
    private static final String TAG = "ErrorReporter";

    private ErrorReporter() {
    }

    public static void report(Throwable error) {
        Logger2.error(TAG, "reported", error);
    }

    public static void log(String tag, String msg) {
        Logger2.log(tag, msg);
    }

    public static void logError(String tag, String msg, Throwable error) {
        Logger2.error(tag, msg, error);
    }

    public static void logException(Throwable error) {
        Logger2.logException(error);
    }
}
