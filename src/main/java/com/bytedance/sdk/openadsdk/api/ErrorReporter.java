package com.bytedance.sdk.openadsdk.api;

public class ErrorReporter {
    public static void log(String p0, String p1) {
    }

    public static void logError(String p0, String p1, Exception p2) {
    }

    public static void logException(Exception p0) {
    }

    public static void report(String p0) {
    }

    public static void report(Throwable p0) {
    }
}
