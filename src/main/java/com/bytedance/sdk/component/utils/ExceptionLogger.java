/*
 * Logs through Logger2.logException at error level, always printed, with the stack trace.
 */
package com.bytedance.sdk.component.utils;

public final class ExceptionLogger {
    private ExceptionLogger() {
    }

    public static void log(Throwable error) {
        Logger2.logException(error);
    }
}
