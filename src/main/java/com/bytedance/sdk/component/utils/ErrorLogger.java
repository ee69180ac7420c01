package com.bytedance.sdk.component.utils;

public final class ErrorLogger {
    private ErrorLogger() {
    }

    public static void logError(Throwable error) {
        Logger2.logThrowable(error);
    }

    public static void log(Throwable error) {
        logError(error);
    }

    public static void printError(Throwable error) {
        logError(error);
    }
}
