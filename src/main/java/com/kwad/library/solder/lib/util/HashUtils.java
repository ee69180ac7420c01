package com.kwad.library.solder.lib.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** MD5 of a text, for cache file names. */
public final class HashUtils {
    private HashUtils() {
    }

    /** The text's MD5 in lowercase hex, or null where MD5 is not available. */
    public static String getMD5(String text) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            StringBuilder hex = new StringBuilder();
            for (byte b : md5.digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
