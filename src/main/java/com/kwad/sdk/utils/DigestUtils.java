/*
 * Hashes UTF-8 text to a 32-character lowercase hex MD5.
 */
package com.kwad.sdk.utils;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public final class DigestUtils {
    private DigestUtils() {
    }

    /** The text's MD5, in lowercase hex. */
    public static String digest(String text) {
        try {
            byte[] bytes = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                // %02x pads each byte to two digits, so byte 10 becomes "0a" and byte -1 becomes
                // "ff".
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
