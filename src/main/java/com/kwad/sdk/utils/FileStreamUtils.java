/*
 * Null-tolerant file tests, directory creation, copying through one shared 8 KB loop, and
 * whole-file reads; the tests, deletes and reads return false or null on failure, while mkdir and
 * copy throw IOException.
 */
package com.kwad.sdk.utils;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

/**
 * File helpers: test, make, copy, read and delete.
 */
public final class FileStreamUtils {
    private FileStreamUtils() {
    }

    public static boolean fileExists(File file) {
        return file != null && file.exists();
    }

    public static boolean isFileExist(String path) {
        return path != null && new File(path).exists();
    }

    public static boolean isExistingFile(String path) {
        // Unlike isFileExist, a directory at the path gives false.
        return path != null && new File(path).isFile();
    }

    /** An existing, non-empty file. */
    public static boolean isValidFile(File file) {
        return file != null && file.isFile() && file.length() > 0;
    }

    public static boolean isValidFile(String path) {
        return path != null && isValidFile(new File(path));
    }

    public static void ensureDirectory(File dir) throws IOException {
        forceMkdir(dir);
    }

    public static void forceMkdir(File dir) throws IOException {
        // mkdirs returns false when the directory already exists, so the final isDirectory lets
        // one made meanwhile by another thread or process count as success.
        if (!dir.isDirectory() && !dir.mkdirs() && !dir.isDirectory()) {
            throw new IOException("cannot make directory " + dir);
        }
    }

    public static boolean delete(File file) {
        return file != null && file.delete();
    }

    public static boolean delete(String path) {
        return path != null && delete(new File(path));
    }

    public static boolean deleteFile(File file) {
        return delete(file);
    }

    public static void deleteRecursively(File file) {
        if (file == null) {
            return;
        }
        // listFiles gives null for a plain file or on an I/O error, and then only the file itself
        // is deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        // Runs after the children because File.delete fails on a non-empty directory; its result,
        // like the children's, is ignored.
        file.delete();
    }

    public static void copyFile(File from, File to) throws IOException {
        // FileOutputStream truncates an existing target; try-with-resources closes both streams
        // even when copying fails.
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to)) {
            copy(in, out);
        }
    }

    public static void copyAsset(Context context, String assetPath, File to) throws IOException {
        try (InputStream in = context.getAssets().open(assetPath); OutputStream out = new FileOutputStream(to)) {
            copy(in, out);
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
    }

    /** A buffered stream of the file, or null where it cannot be opened. */
    public static BufferedInputStream openBufferedStream(String path) {
        try {
            // The caller owns the returned stream and must close it.
            return new BufferedInputStream(new FileInputStream(path));
        } catch (FileNotFoundException e) {
            return null;
        }
    }

    /** The text of the app's private file of that name, or null. */
    public static String readString(Context context, String name) {
        File file = new File(context.getFilesDir(), name);
        if (!file.isFile()) {
            return null;
        }
        try (InputStream in = new FileInputStream(file)) {
            // The buffer is sized from the length read up front; the loop stops early if the file
            // shrinks, and the string is bounded to the bytes that arrived.
            byte[] bytes = new byte[(int) file.length()];
            int read = 0;
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return new String(bytes, 0, read, StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
