/*
 * Parses a Content-Type value. The part before the first ';' becomes the lowercased type/subtype,
 * a charset parameter is taken from the rest, and the original string is kept for toString. type()
 * and subtype() split the stored type at its first '/', and charset() turns the parameter into a
 * Charset with a fallback.
 */
package com.bytedance.sdk.component.transport.http;

import java.nio.charset.Charset;
import java.util.Locale;

/** A Content-Type value: type/subtype and its parameters (charset). */
public final class MediaType {
    private final String value;
    private final String type;
    private final String charset;

    private MediaType(String value, String type, String charset) {
        this.value = value;
        this.type = type;
        this.charset = charset;
    }

    /**
     * For Text/HTML; Charset="utf-8" the type is text/html and the charset is utf-8. Null input or
     * an empty type gives null, and a later charset parameter overrides an earlier one.
     */
    public static MediaType parse(String value) {
        if (value == null) {
            return null;
        }
        String[] parts = value.split(";");
        String type = parts[0].trim().toLowerCase(Locale.US);
        if (type.isEmpty()) {
            return null;
        }
        String charset = null;
        for (int i = 1; i < parts.length; i++) {
            String p = parts[i].trim();
            int eq = p.indexOf('=');
            if (eq > 0 && p.substring(0, eq).trim().equalsIgnoreCase("charset")) {
                charset = p.substring(eq + 1).trim().replace("\"", "");
            }
        }
        return new MediaType(value, type, charset);
    }

    /** The top-level type ("text" of "text/html"). */
    public String type() {
        int slash = type.indexOf('/');
        return slash < 0 ? type : type.substring(0, slash);
    }

    /** The subtype ("html" of "text/html"; empty when there is none). */
    public String subtype() {
        int slash = type.indexOf('/');
        return slash < 0 ? "" : type.substring(slash + 1);
    }

    /**
     * An unknown or illegal charset name falls back to defaultValue instead of throwing.
     */
    public Charset charset(Charset defaultValue) {
        try {
            return charset != null ? Charset.forName(charset) : defaultValue;
        } catch (Exception e) {
            return defaultValue;
        }
    }

    @Override
    public String toString() {
        return value;
    }
}
