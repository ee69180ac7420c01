/*
 * Streams a file through MD5 and formats the digest as lowercase hex; the path overload only adds
 * a null check.
 */
package com.kwad.sdk.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public final class FileHashUtils {
    private FileHashUtils() {
    }

    /** The file's MD5 in lowercase hex, or null when it cannot be read. */
    public static String getFileHash(File file) {
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            // Reading in 8 KB chunks keeps memory flat however large the file is.
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                md5.update(buffer, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : md5.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        }
    }

    public static String getFileMd5(String path) {
        return path == null ? null : getFileHash(new File(path));
    }
}
