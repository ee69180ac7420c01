package com.bytedance.sdk.component.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** How cached content is kept: its UTF-8 text as Base64, so any text stores as one plain line. */
public class ContentCodec {
    public static String encode(String text) {
        return text == null ? null : Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** The text back from stored content; null when the content is not what encode made. */
    public static String decode(Object stored) {
        if (stored == null) {
            return null;
        }
        try {
            return new String(Base64.decode(String.valueOf(stored), Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
