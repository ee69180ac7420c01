/*
 * Two static helpers release a Closeable or an HttpURLConnection; each does nothing for null and
 * swallows any exception.
 */
package com.kwad.sdk.crash.utils;

import java.io.Closeable;
import java.net.HttpURLConnection;

/**
 * Closes streams and connections without throwing.
 */
public final class IoUtils {
    private IoUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                // Any exception from close is dropped, so a cleanup step in a finally block never
                // hides the error that came first.
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }

    public static void disconnectQuietly(HttpURLConnection connection) {
        if (connection != null) {
            try {
                connection.disconnect();
            } catch (Exception ignored) {
            }
        }
    }
}
