package com.bytedance.sdk.component.base64;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Base64 text back to its UTF-8 text (the cached config stores its keys and values so). */
public class Base64Codec {
    /** The decoded text; null when the input is not Base64. */
    public String decode(String encoded) {
        if (encoded == null) {
            return null;
        }
        try {
            return new String(Base64.decode(encoded, Base64.DEFAULT), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }

    public String decodeValue(Object encoded) {
        return encoded == null ? null : decode(String.valueOf(encoded));
    }
}
