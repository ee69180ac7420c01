/*
 * Locates the plugin's storage on disk and moves data in and out of it. The two directory names
 * are computed once, when the class loads, through ProcessNames.appendProcessName, so they carry a
 * process-specific suffix only if ProcessNames.processName was already set by then. Every path
 * getter resolves a fixed child name under Context.getDir. The stream, text and move helpers write
 * files there. When the stored version no longer matches SDKStatus.getSDKVersion,
 * refreshPluginVersion rewrites it and calls cleanupStaleFiles, which clears the temp directory
 * and a plugin subdirectory unless a marker file is present.
 */
package com.qq.e.comm.managers.plugin;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.qq.e.comm.managers.status.SDKStatus;
import com.qq.e.comm.util.GDTLogger;
import com.textcodec.runtime.StringDecoder;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

import stringguard.decode.TextDecoder;

public class PluginFiles {
    /**
     * Evaluated at class load, so later changes to ProcessNames.processName do not alter this name
     * or tempDirName.
     */
    public static String pluginDirName = ProcessNames.appendProcessName(StringDecoder.decode(new byte[]{}, 175));
    public static String tempDirName = ProcessNames.appendProcessName(TextDecoder.decode(new byte[]{}, 135));

    public static String getVersionFileName() {
        return StringDecoder.decode(new byte[]{}, 88);
    }

    public static String getMarkerFileName() {
        return StringDecoder.decode(new byte[]{}, 54);
    }

    public static File getTempDir(Context context) {
        // Mode 0 is Context.MODE_PRIVATE, and getDir creates the directory if it does not exist
        // yet.
        return context.getDir(tempDirName, 0);
    }

    public static File getPluginDir(Context context) {
        return context.getDir(pluginDirName, 0);
    }

    public static File getPluginApkFile(Context context) {
        return new File(getPluginDir(context), StringDecoder.decode(new byte[]{}, 166));
    }

    public static File getPluginOptDir(Context context) {
        return new File(getPluginDir(context), StringDecoder.decode(new byte[]{}, 70));
    }

    public static File getPluginSoDir(Context context) {
        return new File(getPluginDir(context), TextDecoder.decode(new byte[]{}, 157));
    }

    public static File getPluginVersionFile(Context context) {
        File pluginDir = getPluginDir(context);
        return new File(pluginDir, TextDecoder.decode(new byte[]{}, 87));
    }

    public static File getPluginConfigFile(Context context) {
        File pluginDir = getPluginDir(context);
        return new File(pluginDir, StringDecoder.decode(new byte[]{}, 133));
    }

    /**
     * Copies the whole stream into the file, truncating any existing content, and closes both
     * streams on every path. It returns false for a null argument or when the parent directory
     * cannot be created, and it rethrows any failure during writing after logging it.
     */
    public static boolean copyStreamToFile(InputStream inputStream, File file) throws Throwable {
        if (inputStream == null || file == null) {
            return false;
        }
        FileOutputStream fileOutputStream = null;
        try {
            File parentFile = file.getParentFile();
            // Only a missing parent that mkdirs cannot create aborts the copy; an existing parent,
            // or a file with no parent, lets the copy go on.
            if (parentFile != null && !parentFile.exists() && !parentFile.mkdirs()) {
                GDTLogger.e(TextDecoder.decode(new byte[]{}, 251) + parentFile.getAbsolutePath());
                closeQuietly(inputStream);
                closeQuietly(null);
                return false;
            }
            if (!file.canWrite()) {
                file.setWritable(true);
            }
            fileOutputStream = new FileOutputStream(file);
            // Copies in 16 KiB chunks; the loop ends on the first read that returns zero or less,
            // which includes end of stream (-1).
            byte[] buffer = new byte[16384];
            while (true) {
                int read = inputStream.read(buffer);
                if (read <= 0) {
                    break;
                }
                fileOutputStream.write(buffer, 0, read);
            }
        } catch (Throwable e) {
            // The finally block runs while the rethrown exception is leaving, so both streams are
            // closed before the caller sees it.
            try {
                GDTLogger.e(TextDecoder.decode(new byte[]{}, 52), e);
                throw e;
            } finally {
                closeQuietly(inputStream);
                closeQuietly(fileOutputStream);
            }
        }
        closeQuietly(inputStream);
        closeQuietly(fileOutputStream);
        return true;
    }

    /**
     * Tries a rename first and falls back to a byte copy through copyStreamToFile, which also
     * closes the FileInputStream opened here. With applyReadOnly set, success also requires
     * setReadOnlyIfNeeded to pass. A missing source or any copy failure gives false.
     */
    public static boolean moveFile(File source, File target, Context context, boolean applyReadOnly) {
        if (source == null || target == null) {
            return false;
        }
        if (!source.exists()) {
            return false;
        }
        if (source.renameTo(target)) {
            // Example: a successful rename with applyReadOnly false returns true without touching
            // permissions.
            return !applyReadOnly || setReadOnlyIfNeeded(target, context);
        }
        // Renaming failed, fall back to copying the content
        try {
            boolean copied = copyStreamToFile(new FileInputStream(source), target);
            if (applyReadOnly) {
                return copied && setReadOnlyIfNeeded(target, context);
            }
            return copied;
        } catch (Throwable e) {
            return false;
        }
    }

    // Marks the file read-only only when running on and targeting API 34 or higher
    public static boolean setReadOnlyIfNeeded(File file, Context context) {
        // Each leading condition short-circuits to true. So on an API 33 device, or with a null
        // context, the file is left writable and the call still reports success; only the final
        // setReadOnly can return false.
        return Build.VERSION.SDK_INT < 34 || context == null || context.getApplicationInfo() == null || context.getApplicationInfo().targetSdkVersion < 34 || file.setReadOnly();
    }

    /**
     * Returns null when the file is absent. Lines are joined without separators, so a file holding
     * "a" and "b" on two lines reads back as "ab", and an empty file gives an empty string. Errors
     * from close are dropped.
     */
    public static String readTextFile(File file) throws IOException {
        if (file == null || !file.exists()) {
            return null;
        }
        BufferedReader bufferedReader = null;
        try {
            try {
                bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(file), TextDecoder.decode(new byte[]{}, 231)));
                StringBuilder stringBuilder = new StringBuilder();
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    stringBuilder.append(readLine);
                }
                return stringBuilder.toString();
            } catch (IOException e) {
                throw e;
            }
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * Throws for a null file. Otherwise it creates missing parent directories and overwrites the
     * file with the text in the named charset, closing the writer even if the write fails.
     */
    public static void writeTextFile(String text, File file) throws IOException {
        if (file == null) {
            throw new IOException(StringDecoder.decode(new byte[]{}, 166));
        }
        File parentFile = file.getParentFile();
        if (parentFile != null && !parentFile.exists()) {
            parentFile.mkdirs();
        }
        OutputStreamWriter outputStreamWriter = null;
        try {
            outputStreamWriter = new OutputStreamWriter(new FileOutputStream(file), StringDecoder.decode(new byte[]{}, 16));
            outputStreamWriter.write(text);
        } finally {
            closeQuietly(outputStreamWriter);
        }
    }

    /**
     * Keeps a stored copy of the SDK version in the plugin directory. A missing file reads as
     * null, which does not equal a non-null version, so the first run writes the file and triggers
     * cleanup. Later runs with the same version return early. Errors are only logged.
     */
    public static void refreshPluginVersion(Context context) {
        try {
            File file = new File(getPluginDir(context), StringDecoder.decode(new byte[]{}, 115));
            if (TextUtils.equals(readTextFile(file), SDKStatus.getSDKVersion())) {
                return;
            }
            writeTextFile(SDKStatus.getSDKVersion(), file);
            cleanupStaleFiles(context);
        } catch (Throwable e) {
            GDTLogger.w(e.getMessage(), e);
        }
    }

    public static void cleanupStaleFiles(Context context) {
        try {
            File pluginDir = getPluginDir(context);
            // A marker file in the plugin directory suppresses the whole cleanup.
            if (new File(pluginDir, TextDecoder.decode(new byte[]{}, 197)).exists()) {
                return;
            }
            // Passing false empties these directories but keeps the directories themselves.
            deleteRecursively(getTempDir(context), false);
            deleteRecursively(new File(pluginDir, StringDecoder.decode(new byte[]{}, 35)), false);
        } catch (Throwable e) {
            GDTLogger.w(e.getMessage(), e);
        }
    }

    /**
     * Does nothing for null or a non-directory, so a plain file passed at the top level is never
     * deleted. Subdirectories are removed together with their contents, and the results of delete
     * are not checked.
     */
    public static void deleteRecursively(File file, boolean deleteSelf) {
        if (file == null || !file.isDirectory()) {
            return;
        }
        File[] listFiles = file.listFiles();
        // listFiles returns null on an I/O error or when access is denied.
        if (listFiles == null) {
            return;
        }
        for (File child : listFiles) {
            if (child.isDirectory()) {
                deleteRecursively(child, true);
            } else {
                child.delete();
            }
        }
        if (deleteSelf) {
            file.delete();
        }
    }

    /**
     * Closes any non-null Closeable and drops any exception thrown by close.
     */
    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception ignored) {
            }
        }
    }
}
