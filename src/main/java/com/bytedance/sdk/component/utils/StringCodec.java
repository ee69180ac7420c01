package com.bytedance.sdk.component.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** Packs text for storage (Base64 of UTF-8) and shows byte headers as hex. */
public final class StringCodec {
    private static final int HEADER_SIZE = 4;
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private StringCodec() {
    }

    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /** The text encode packed; the input itself when it is not packed. */
    public static String decode(String packed) {
        if (packed == null) {
            return null;
        }
        try {
            return new String(Base64.decode(packed, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return packed;
        }
    }

    /** How many leading bytes of a file tell its format. */
    public static int getHeaderSize() {
        return HEADER_SIZE;
    }

    public static String bytesToString(byte[] bytes) {
        if (bytes == null) {
            return "";
        }
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[i * 2] = HEX[(bytes[i] >> 4) & 0xf];
            out[i * 2 + 1] = HEX[bytes[i] & 0xf];
        }
        return new String(out);
    }
}
