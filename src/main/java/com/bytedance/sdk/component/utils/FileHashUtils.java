/*
 * Turns bytes into lower-case hex and uses that for MD5 digests of strings and of whole files. md5
 * and hashFile both feed encode, and both return an empty string instead of throwing when input is
 * missing or hashing fails, while encode itself returns null for null.
 */
package com.bytedance.sdk.component.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** MD5 digests as lower-case hex: of strings (cache keys) and of files (integrity checks). */
public final class FileHashUtils {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    private FileHashUtils() {
    }

    public static String encode(byte[] data) {
        if (data == null) {
            return null;
        }
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            // The mask undoes sign extension: byte 0xAB is -85, shifting gives -6, and & 0xf
            // leaves 10, so this byte becomes "ab".
            out[i * 2] = HEX[(data[i] >> 4) & 0xf];
            out[i * 2 + 1] = HEX[data[i] & 0xf];
        }
        return new String(out);
    }

    public static String md5(String text) {
        if (text == null) {
            return "";
        }
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            return encode(digest.digest(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return "";
        }
    }

    public static String hashFile(File file) {
        if (file == null || !file.isFile()) {
            return "";
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int n;
            // Reads in 8 KB chunks until read returns -1 at end of file, so a large file is never
            // held whole in memory.
            while ((n = in.read(buffer)) > 0) {
                digest.update(buffer, 0, n);
            }
            return encode(digest.digest());
        } catch (Exception e) {
            return "";
        }
    }

}
