/*
 * Sends a throwable to Logger2 at error level, printed regardless of debug mode.
 */
package com.bytedance.sdk.component.utils;

public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void logError(Throwable error) {
        Logger2.logThrowable(error);
    }

}
