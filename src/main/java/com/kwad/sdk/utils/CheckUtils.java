/*
 * Static guards that return the checked value, so a call can sit inside an assignment.
 */
package com.kwad.sdk.utils;

import android.text.TextUtils;

/**
 * Argument checks that fail at once with the SDK's usual exceptions.
 */
public final class CheckUtils {
    private CheckUtils() {
    }

    public static <T> T checkNotNull(T value) {
        if (value == null) {
            throw new NullPointerException();
        }
        return value;
    }

    public static void checkAllNotNull(Object... values) {
        // Stops at the first null; an empty argument list passes.
        for (Object value : values) {
            checkNotNull(value);
        }
    }

    public static String checkNotEmpty(String value) {
        // Both null and "" are refused.
        if (TextUtils.isEmpty(value)) {
            throw new IllegalArgumentException("empty");
        }
        return value;
    }
}
