/*
 * Copies and reads files through StreamUtils.copy. Copying by path first creates the target's
 * missing parent directories, and both streams are closed even if the copy fails. read decodes a
 * whole file as UTF-8 in memory. write reports a failure by returning false and appending the
 * exception to the log, instead of throwing.
 */
package com.bytedance.pangle.util;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

public final class FileUtils {
    private FileUtils() {
    }

    public static void copy(InputStream in, OutputStream out) throws IOException {
        StreamUtils.copy(in, out);
    }

    public static void copy(String srcPath, String dstPath) throws IOException {
        File dst = new File(dstPath);
        File parent = dst.getParentFile();
        if (parent != null) {
            // The result of mkdirs is ignored. If the directory cannot be made, opening the output
            // stream throws FileNotFoundException.
            parent.mkdirs();
        }
        try (InputStream in = new FileInputStream(srcPath); OutputStream out = new FileOutputStream(dst)) {
            StreamUtils.copy(in, out);
        }
    }

    public static void copyFile(String srcPath, String dstPath) throws IOException {
        copy(srcPath, dstPath);
    }

    public static String read(File file) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            StreamUtils.copy(in, out);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }

    /** Writes the text to the file; false (the reason added to log) when it fails. */
    public static boolean write(String text, File file, StringBuilder log) {
        // FileOutputStream truncates an existing file, so a failed write leaves the file
        // shortened.
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(text.getBytes(StandardCharsets.UTF_8));
            return true;
        } catch (IOException e) {
            if (log != null) {
                // Appends the exception's toString, which holds its class and message, with no
                // separator.
                log.append(e);
            }
            return false;
        }
    }
}
