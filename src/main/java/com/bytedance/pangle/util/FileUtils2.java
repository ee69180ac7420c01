/*
 * Computes MD5 digests and passes the raw bytes to the SDK's FileHashUtils for encoding. File
 * hashes are left entirely to FileHashUtils.hashFile.
 */
package com.bytedance.pangle.util;

import com.bytedance.sdk.component.utils.FileHashUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/** MD5 digests (hex) of texts, bytes and files. */
public final class FileUtils2 {
    private FileUtils2() {
    }

    public static String digest(byte[] data) {
        try {
            return FileHashUtils.encode(MessageDigest.getInstance("MD5").digest(data));
        } catch (Exception e) {
            return "";
        }
    }

    public static String digest(String text) {
        // The text is encoded as UTF-8, so the digest does not depend on the platform charset. A
        // null text throws.
        return digest(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String getFileHash(File file) {
        return FileHashUtils.hashFile(file);
    }
}
