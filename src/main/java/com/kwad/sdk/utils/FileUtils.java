package com.kwad.sdk.utils;

import android.text.TextUtils;

public final class FileUtils {
    private FileUtils() {
    }

    /** Refuses an empty name or key, with the message given. */
    public static void checkNotEmpty(String value, String message) {
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException(message);
        }
    }
}
