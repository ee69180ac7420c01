/*
 * Closes a possibly null resource and swallows anything close() throws, errors included.
 */
package com.bytedance.device.info;

import java.io.Closeable;

public final class IoUtils {
    private IoUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Throwable ignored) {
            }
        }
    }
}
