package com.bytedance.sdk.component.utils;

import android.app.Application;
import android.content.Context;
import android.os.Build;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/** File helpers of the SDK's caches: cache folders, recursive delete, and least-recently-used order. */
public class FileUtils {

    /** The cache folder on external storage when there is one, else in the app's own cache folder. */
    public static File getPrimaryDir(Context context, boolean multiProcess, String name) {
        File base = context.getExternalCacheDir();
        if (base == null) {
            base = context.getCacheDir();
        }
        return new File(base, dirName(context, multiProcess, name));
    }

    /** The cache folder in the app's own cache folder. */
    public static File getSecondaryDir(Context context, boolean multiProcess, String name) {
        return new File(context.getCacheDir(), dirName(context, multiProcess, name));
    }

    // each process of a multi-process app keeps its own folder
    private static String dirName(Context context, boolean multiProcess, String name) {
        if (!multiProcess) {
            return name;
        }
        String process = Build.VERSION.SDK_INT >= 28 ? Application.getProcessName() : context.getPackageName();
        return name + "-" + process.replace(':', '-');
    }

    /** Deletes a file, or a folder with everything in it. */
    public static void deleteFile(File file) {
        if (file == null || !file.exists()) {
            return;
        }
        File[] children = file.isDirectory() ? file.listFiles() : null;
        if (children != null) {
            for (File child : children) {
                deleteFile(child);
            }
        }
        file.delete();
    }

    /** Marks a file as just used, creating it when missing. */
    public static void touch(File file) throws IOException {
        if (!file.exists()) {
            File parent = file.getParentFile();
            if (parent != null) {
                parent.mkdirs();
            }
            file.createNewFile();
        }
        if (!file.setLastModified(System.currentTimeMillis())) {
            throw new IOException("cannot touch " + file);
        }
    }

    /** The files of a folder, least recently used first. */
    public static List<File> listFiles(File dir) {
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) {
            return new ArrayList<>();
        }
        List<File> list = new ArrayList<>(Arrays.asList(files));
        Collections.sort(list, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        return list;
    }
}
