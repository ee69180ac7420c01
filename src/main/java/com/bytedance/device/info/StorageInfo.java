/*
 * Gathers six storage figures into a JSON object. These are the free space of the plugin
 * directory's parent, the free and total space of the system root, the summed size of the plugin
 * file's parent directory, and the external storage's free and total space. Each private getter
 * swallows exceptions and returns 0, so a 0 field can mean unavailable as well as empty.
 * getAvailableSize and getTotalSize query StatFs and use byte getters on API 18 and later, or
 * block counts times block size before that.
 */
package com.bytedance.device.info;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import app.text.crypto.strings.codec.StringDecoder;

import com.bytedance.sdk.openadsdk.api.plugin.PluginPaths;
import com.strings.codec.bytes.ByteStringDecoder;

import java.io.File;

import org.json.JSONObject;

public class StorageInfo {

    private static long getExternalTotalSpace() {
        try {
            if (isExternalStorageMounted()) {
                // When external storage is not mounted, the result is 0 and no query is made.
                return Environment.getExternalStorageDirectory().getTotalSpace();
            }
        } catch (Exception ignored) {
        }
        return 0L;
    }

    private static long getRootTotalSpace() {
        try {
            return getTotalSize(Environment.getRootDirectory());
        } catch (Exception ignored) {
        }
        return 0L;
    }

    private static long getExternalFreeSpace() {
        try {
            if (isExternalStorageMounted()) {
                return Environment.getExternalStorageDirectory().getFreeSpace();
            }
        } catch (Exception ignored) {
        }
        return 0L;
    }

    private static long getPluginFreeSpace(Context context) {
        try {
            // A null plugin directory throws a NullPointerException here, which is caught and
            // gives 0.
            return getAvailableSize(PluginPaths.getPluginDir(context).getParentFile());
        } catch (Exception ignored) {
        }
        return 0L;
    }

    public static JSONObject getStorageInfo(Context context) {
        JSONObject object = new JSONObject();
        try {
            // If a put throws, the keys already written stay and the later ones are missing from
            // the returned object.
            object.put(ByteStringDecoder.decode(new byte[]{}, 95), getPluginFreeSpace(context));
            object.put(ByteStringDecoder.decode(new byte[]{}, 22), getRootFreeSpace());
            object.put(StringDecoder.decode(new byte[]{}, 216), getRootTotalSpace());
            object.put(StringDecoder.decode(new byte[]{}, 25), getPluginDirSize(context));
            object.put(ByteStringDecoder.decode(new byte[]{}, 241), getExternalFreeSpace());
            object.put(ByteStringDecoder.decode(new byte[]{}, 137), getExternalTotalSpace());
        } catch (Exception ignored) {
        }
        return object;
    }

    private static long getPluginDirSize(Context context) {
        try {
            // This value is computed only while external storage is mounted, even though the path
            // comes from PluginPaths.
            if (isExternalStorageMounted()) {
                File file = PluginPaths.getPluginFile(context, null);
                if (file != null) {
                    // The summed size is for the file's parent directory, not the file itself.
                    return getDirectorySize(file.getParentFile());
                }
            }
        } catch (Exception ignored) {
        }
        return 0L;
    }

    private static long getRootFreeSpace() {
        try {
            return getAvailableSize(Environment.getRootDirectory());
        } catch (Exception ignored) {
        }
        return 0L;
    }

    public static long getAvailableSize(File directory) {
        try {
            StatFs stat = new StatFs(directory.getPath());
            if (Build.VERSION.SDK_INT >= 18) {
                // getFreeBytes counts blocks reserved for root, but the older branch counts only
                // available blocks, so results can differ by Android version.
                return stat.getFreeBytes();
            }
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            // Both factors are long locals, so the product cannot overflow an int. For example,
            // 4096 × 1,000,000 gives 4,096,000,000, which is past Integer.MAX_VALUE.
            return availableBlocks * blockSize;
        } catch (Throwable th) {
            // A bad or missing path, such as one that makes StatFs throw IllegalArgumentException,
            // gives 0.
            return 0L;
        }
    }

    /**
     * Recurses through subdirectories and adds file lengths, so a directory with a 100-byte file
     * and a subdirectory holding a 50-byte file gives 150. Directory entries themselves add
     * nothing.
     */
    public static long getDirectorySize(File directory) {
        long size = 0L;
        File[] files = directory.listFiles();
        // listFiles returns null for a path that is not a directory or cannot be read, and that
        // counts as 0. A null directory argument throws, which callers catch.
        if (files == null) {
            return 0L;
        }

        for (File file : files) {
            size += file.isDirectory() ? getDirectorySize(file) : file.length();
        }

        return size;
    }

    public static boolean isExternalStorageMounted() {
        // The decoded constant is on the left, so a null state compares false instead of throwing.
        return StringDecoder.decode(new byte[]{}, 214).equals(Environment.getExternalStorageState());
    }

    public static long getTotalSize(File directory) {
        try {
            StatFs stat = new StatFs(directory.getPath());
            if (Build.VERSION.SDK_INT >= 18) {
                return stat.getTotalBytes();
            }
            long blockSize = stat.getBlockSize();
            long blockCount = stat.getBlockCount();
            return blockCount * blockSize;
        } catch (Throwable th) {
            return 0L;
        }
    }
}
