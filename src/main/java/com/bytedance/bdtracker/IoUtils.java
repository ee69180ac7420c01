/*
 * Closes a possibly null resource and swallows anything close() throws, errors included.
 */
package com.bytedance.bdtracker;

import java.io.Closeable;

public final class IoUtils {
    private IoUtils() {
    }

    public static void close(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable ignored) {
            }
        }
    }
}
