package com.kwad.sdk.utils;

import java.util.Locale;

/** String.format in a fixed locale, so that numbers in keys and names do not change with the device's language. */
public final class StringFormatter {
    private StringFormatter() {
    }

    public static String format(String format, Object... args) {
        return String.format(Locale.US, format, args);
    }
}
