/*
 * Deletes the contents of an Android app's storage locations: the internal cache and files
 * directories, the external cache (only when the external storage state equals an expected decoded
 * string), two directories built by wrapping the package name in decoded strings, and any extra
 * paths the caller passes. Every location goes through deleteRecursive, which walks the tree
 * depth-first, logs each entry and removes the directory itself last. Exceptions raised while
 * handling a single entry are logged and not rethrown, so one failing entry does not stop its
 * siblings.
 */
package app.util2;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import app.text.crypto.ConfigHelper;
import com.common.text.codec.StringDecoder;

import java.io.File;

public class CacheCleaner {

    /**
     * Each extra path goes through clearPath; a path that is not a directory is skipped by
     * deleteRecursive.
     */
    public static void clearAll(Context context, String...dataPath) {
        clearCacheDir(context);
        clearExternalCache(context);
        clearAppDataDir(context);
        clearPackageDataDir(context);
        clearFilesDir(context);
        for (String f : dataPath) {
            clearPath(f);
        }
    }

    private static void deleteDatabase(Context context, String name) {
        context.deleteDatabase(name);
    }

    private static void clearPackageDataDir(Context context) {
        // The directory path is a decoded prefix, then the package name, then a decoded suffix.
        String packageDir = StringDecoder.decode(new byte[]{}, 81) + context.getPackageName()
                + StringDecoder.decode(new byte[]{}, 243);
        File file = new File(packageDir);
        deleteRecursive(file);
    }

    private static void clearPath(String path) {
        File file = new File(path);
        deleteRecursive(file);
    }

    private static void clearAppDataDir(Context context) {
        String path = ConfigHelper.StringDecoder.decode(new byte[]{}, 239) + context.getPackageName()
                + StringDecoder.decode(new byte[]{}, 153);
        File file = new File(path);
        deleteRecursive(file);
    }

    private static void clearCacheDir(Context context) {
        File cacheDir = context.getCacheDir();
        deleteRecursive(cacheDir);
    }

    private static void clearFilesDir(Context context) {
        File fileDir = context.getFilesDir();
        deleteRecursive(fileDir);
    }

    private static void clearExternalCache(Context context) {
        String state = Environment.getExternalStorageState();
        String expectedState = StringDecoder.decode(new byte[]{}, 188);
        // The external cache is touched only when the reported storage state equals this decoded
        // value.
        if (!state.equals(expectedState))
            return;

        File extDir = context.getExternalCacheDir();
        deleteRecursive(extDir);
    }

    private static void deleteRecursive(File dir) {
        // Only directories are handled: null, missing paths and plain files return at once, so a
        // file passed on its own is not deleted.
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;

        for (File child : dir.listFiles()) {
            String message1 = ConfigHelper.StringDecoder.decode(new byte[]{}, 57) + child.getPath();
            Log.i(ConfigHelper.StringDecoder.decode(new byte[]{}, 255), message1);
            try {
                // Subdirectories are emptied by recursion first, because File.delete removes a
                // directory only when it is empty.
                if (child.isDirectory())
                    deleteRecursive(child);
                else {
                    boolean ok = child.delete();
                    String tag = StringDecoder.decode(new byte[]{}, 86);
                    Log.i(tag, ConfigHelper.StringDecoder.decode(new byte[]{}, 235) + ok);
                }
            } catch (Exception ex) {
                // The exception is caught per child, so the loop goes on with the next sibling.
                String message3 = ConfigHelper.StringDecoder.decode(new byte[]{}, 90) + ex.toString();
                Log.i(StringDecoder.decode(new byte[]{}, 29), message3);
            }
        }
        // Removes the now-emptied directory; the result is ignored.
        dir.delete();
    }

    // Schedules the files for deletion when the VM exits
    private static void deleteRecursiveOnExit(File dir) {
        if (dir == null || !dir.exists() || !dir.isDirectory())
            return;

        for (File child : dir.listFiles()) {
            String message1 = ConfigHelper.StringDecoder.decode(new byte[]{}, 87) + child.getPath();
            Log.i(StringDecoder.decode(new byte[]{}, 110), message1);
            try {
                // Recursing into subdirectories gives every nested file its own exit-time mark.
                if (child.isDirectory())
                    deleteRecursiveOnExit(child);
                else
                    child.deleteOnExit();
            } catch (Exception ex) {
                String message2 = StringDecoder.decode(new byte[]{}, 38) + ex.toString();
                Log.i(ConfigHelper.StringDecoder.decode(new byte[]{}, 24), message2);
            }
        }
        dir.delete();
    }
}
