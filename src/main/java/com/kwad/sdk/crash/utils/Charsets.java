/*
 * Exposes the US-ASCII and UTF-8 charsets as constants taken from StandardCharsets; the class
 * cannot be instantiated.
 */
package com.kwad.sdk.crash.utils;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class Charsets {
    public static final Charset US_ASCII = StandardCharsets.US_ASCII;
    public static final Charset UTF_8 = StandardCharsets.UTF_8;

    private Charsets() {
    }
}
