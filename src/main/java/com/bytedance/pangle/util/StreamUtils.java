/*
 * Stream helpers: a close that swallows errors, a buffered copy, a copy of a byte range between
 * random-access files, and a recursive delete.
 */
package com.bytedance.pangle.util;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.util.zip.ZipFile;

public final class StreamUtils {
    private StreamUtils() {
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            // Throwable is caught, not just IOException, so any error from close is dropped.
            try {
                closeable.close();
            } catch (Throwable ignored) {
            }
        }
    }

    public static long copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        long total = 0;
        int n;
        // The loop stops at the first read that returns 0 or -1. It flushes without closing either
        // stream, so the caller still owns both.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
            total += n;
        }
        out.flush();
        return total;
    }

    /** Copies the bytes [start, end) of src to the current position of dst. */
    public static void copyRange(RandomAccessFile src, RandomAccessFile dst, long start, long end, String name) throws IOException {
        if (end < start) {
            throw new IOException("bad range " + start + ".." + end + " of " + name);
        }
        // dst is not repositioned, so the bytes land at dst's current position and advance it.
        src.seek(start);
        byte[] buffer = new byte[8192];
        long left = end - start;
        while (left > 0) {
            // Each read asks for at most 8192 bytes or what is left. With start 100 and end 20000,
            // the requests are 8192, 8192 and then 3516.
            int n = src.read(buffer, 0, (int) Math.min(buffer.length, left));
            if (n < 0) {
                throw new IOException("unexpected end of " + name);
            }
            dst.write(buffer, 0, n);
            left -= n;
        }
    }

    /** Deletes a file, or a directory with everything in it. */
    public static boolean delete(String path) {
        return path != null && deleteFile(new File(path));
    }

    private static boolean deleteFile(File file) {
        // listFiles gives null for a plain file or an unreadable directory, which ends the
        // recursion.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        // A file that is already gone counts as deleted. A child's failure is not returned, but
        // the parent's delete then fails unless the parent has vanished.
        return file.delete() || !file.exists();
    }
}
