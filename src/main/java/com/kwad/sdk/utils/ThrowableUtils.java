package com.kwad.sdk.utils;

public final class ThrowableUtils {
    private ThrowableUtils() {
    }

    /** The throwable's class and message. */
    public static String describe(Throwable throwable) {
        return throwable == null ? "" : throwable.getClass().getName() + ": " + throwable.getMessage();
    }

    /** The throwable's stack trace as text. */
    public static String getStackTrace(Throwable throwable) {
        java.io.StringWriter writer = new java.io.StringWriter();
        throwable.printStackTrace(new java.io.PrintWriter(writer));
        return writer.toString();
    }
}
