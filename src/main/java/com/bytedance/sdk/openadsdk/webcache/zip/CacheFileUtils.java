package com.bytedance.sdk.openadsdk.webcache.zip;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** Files of a landing page's resource cache: save a resource (within a size limit), read a file, drop a folder. */
public class CacheFileUtils {
    /** Deletes the folder (or file) and all it holds. */
    public static void deleteDir(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        delete(new File(path));
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    /** The file's bytes, or null when it cannot be read. */
    public static byte[] readBytes(String path) {
        if (TextUtils.isEmpty(path)) {
            return null;
        }
        try (InputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Saves the stream as the named file in the folder; with a limit above 0 (in MB) a larger resource is not
     * kept. True when the whole stream was saved.
     */
    public static boolean saveStream(InputStream in, String dir, String name, int maxSizeMb) {
        if (in == null || TextUtils.isEmpty(dir) || TextUtils.isEmpty(name)) {
            return false;
        }
        File folder = new File(dir);
        if (!folder.exists() && !folder.mkdirs()) {
            return false;
        }
        File file = new File(folder, name);
        long limit = maxSizeMb > 0 ? maxSizeMb * 1024L * 1024L : Long.MAX_VALUE;
        long written = 0;
        try (OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                written += n;
                if (written > limit) {
                    break;
                }
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            file.delete();
            return false;
        }
        if (written > limit) {
            file.delete();
            return false;
        }
        return true;
    }
}
