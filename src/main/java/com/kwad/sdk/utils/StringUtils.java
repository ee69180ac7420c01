/*
 * Null and blank checks for strings. isNullString counts the literal text "null" but not
 * whitespace; isInvalidString counts whitespace-only text but not "null".
 */
package com.kwad.sdk.utils;

import android.text.TextUtils;

public final class StringUtils {
    private StringUtils() {
    }

    /** Empty, or the JSON null's text. */
    public static boolean isNullString(String s) {
        return TextUtils.isEmpty(s) || "null".equals(s);
    }

    /** Blank text. */
    public static boolean isInvalidString(String s) {
        return s == null || s.trim().isEmpty();
    }

    public static boolean isEquals(String a, String b) {
        return TextUtils.equals(a, b);
    }
}
