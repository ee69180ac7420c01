/*
 * Two static readers copy a Reader or an InputStream through a 4096-unit buffer until read returns
 * -1; readString does exactly what readAll does. Neither closes its source, so the caller keeps
 * ownership of it.
 */
package com.kwad.sdk.crash.utils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.nio.charset.StandardCharsets;

/**
 * Reads a stream or reader to its end as text.
 */
public final class StreamUtils {
    private StreamUtils() {
    }

    public static String readAll(Reader reader) throws IOException {
        StringBuilder text = new StringBuilder();
        char[] buffer = new char[4096];
        int n;
        // Only the n chars read this round are appended; an empty reader yields an empty string.
        while ((n = reader.read(buffer)) != -1) {
            text.append(buffer, 0, n);
        }
        return text.toString();
    }

    public static String readString(Reader reader) throws IOException {
        return readAll(reader);
    }

    public static String readAsString(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        // The bytes are gathered first and decoded once as UTF-8, so a multi-byte character split
        // across two buffers still decodes whole.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }
}
