/*
 * Builds and creates directories under the app's private files directory, caching the base,
 * download and a files subdirectory in static fields on first use. Most path methods go through
 * resolveDir, which joins non-empty segments onto the base directory and creates the result with
 * ensureDirectory. Several methods take a package name and version but pass nothing to resolveDir,
 * so they return the base directory itself or a file directly inside it. Process-specific paths
 * append the current process name from ProcessNameUtil only when VersionUtils.useProcessDirs is
 * true.
 */
package com.bytedance.pangle.abi;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.pangle.DirSuffixes;
import com.bytedance.pangle.GlobalParam;
import com.bytedance.pangle.Zeus;
import com.bytedance.pangle.dexopt.PluginPaths;
import com.bytedance.pangle.util.VersionUtils;
import com.bytedance.sdk.openadsdk.api.ErrorReporter;
import com.fog.text.crypto.StringFog;

import java.io.File;
import java.io.FileFilter;

import app.text.crypto.StringDecoder;

public class StoragePaths {

    /**
     * Set once under getFilesDir to a decoded name plus DirSuffixes.baseSuffix; every resolveDir
     * path starts from it.
     */
    private static File baseDir;
    private static File downloadDir;
    private static File filesSubDir;

    public static String getFilesSubDirPath() {
        Context context = Zeus.getAppApplication();
        // Only the File is cached; ensureDirectory runs on every call, so the directory is
        // recreated if it was deleted.
        if (filesSubDir == null) {
            filesSubDir = new File(context.getFilesDir(), StringDecoder.decode(new byte[]{}, 145) + DirSuffixes.filesSubDirSuffix);
        }
        return ensureDirectory(filesSubDir);
    }

    public static String getBaseDirPath() {
        initBaseDir();
        return baseDir.getPath();
    }

    private static void initBaseDir() {
        // The directory is only created here on first initialisation, so getBaseDirPath alone does
        // not recreate it after deletion; resolveDir does, through ensureDirectory.
        if (baseDir == null) {
            Context context = Zeus.getAppApplication();
            baseDir = new File(context.getFilesDir(), StringFog.decrypt(new byte[]{}, 123) + DirSuffixes.baseSuffix);
            ensureDirectory(baseDir);
        }
    }

    public static String getDownloadDirPath() {
        Context context = Zeus.getAppApplication();
        if (downloadDir == null) {
            // A download dir from GlobalParam takes precedence, and a default under getFilesDir is
            // used only when it is null; either choice stays cached.
            downloadDir = GlobalParam.getInstance().getDownloadDir();
            if (downloadDir == null) {
                downloadDir = new File(context.getFilesDir(), StringFog.decrypt(new byte[]{}, 151) + DirSuffixes.downloadSuffix);
            }
        }
        return ensureDirectory(downloadDir);
    }

    public static boolean hasVersionDir(@NonNull String packageName, int version) {
        // Only checks for base/packageName/<prefix><version>; nothing is created.
        String path = getBaseDirPath() + File.separator + packageName + File.separator + StringDecoder.decode(new byte[]{}, 210) + version;
        return new File(path).exists();
    }

    public static File[] listBaseDirFiles(String packageName, int version) {
        // Lists regular files ending in a fixed suffix directly in the base directory; the
        // arguments are not used. listFiles gives null if the directory cannot be read.
        String dirPath = resolveDir();
        if (!TextUtils.isEmpty(dirPath)) {
            File rootDir = new File(dirPath);

            File[] files = rootDir.listFiles(new FileFilter() {
                @Override
                public boolean accept(File file) {
                    String fileName = file.getName();
                    return file.isFile() && fileName.endsWith(StringFog.decrypt(new byte[]{}, 138));
                }
            });
            return files;
        }
        return null;
    }

    // Unlike resolveDir, this does not create the directory.
    public static String resolveVersionPath(String packageName, int version) {
        initBaseDir();
        File out = baseDir;
        // Empty or null segments are skipped, so an empty packageName gives
        // base/<prefix><version>.
        String[] paths = new String[]{packageName, StringDecoder.decode(new byte[]{}, 171) + version};
        for (String path : paths) {
            if (!TextUtils.isEmpty(path)) {
                out = new File(out, path);
            }
        }
        if (out != null) {
            return out.getPath();
        }
        return null;
    }

    // The argument does not affect the returned path.
    public static String resolveRootDir(String packageName) {
        return resolveDir();
    }

    // The arguments do not affect the returned path.
    public static String getRootDirPath(String packageName, int v) {
        return resolveDir();
    }

    public static String getVersionSubDir(String packageName, int v) {
        // Creates base/packageName/<prefix><v> plus two further fixed segments and returns that
        // path.
        String dirPath = resolveDir(packageName, StringFog.decrypt(new byte[]{}, 90) + v,
                StringDecoder.decode(new byte[]{}, 63), StringFog.decrypt(new byte[]{}, 245));
        return new File(dirPath).getPath();
    }

    public static String getBaseFilePath(String packageName, int version) {
        String dirPath = resolveDir();
        // Only the base directory is created; the named file inside it is not.
        return new File(dirPath, StringFog.decrypt(new byte[]{}, 134)).getPath();
    }

    public static String getNestedProcessDir(String packageName, int version) {
        // With process dirs on, three fixed segments and then the process name give each process
        // its own directory. A null process name is skipped, which leaves one directory shared by
        // all processes.
        if (VersionUtils.useProcessDirs()) {
            return resolveDir(packageName, StringDecoder.decode(new byte[]{}, 159) + version,
                    StringDecoder.decode(new byte[]{}, 130), StringDecoder.decode(new byte[]{}, 92),
                    StringFog.decrypt(new byte[]{}, 24), ProcessNameUtil.getProcessName(Zeus.getAppApplication()));
        } else {
            return resolveDir();
        }
    }

    public static String getBaseDirPathFor(String packageName, int v) {
        String dirPath = resolveDir();
        return new File(dirPath).getPath();
    }

    public static String getProcessDir(String packageName, int version) {
        if (VersionUtils.useProcessDirs()) {
            // Same scheme as getNestedProcessDir but with two fixed segments before the process
            // name; without process dirs this is the base directory.
            return resolveDir(packageName, StringFog.decrypt(new byte[]{}, 71) + version,
                    StringDecoder.decode(new byte[]{}, 181), StringFog.decrypt(new byte[]{}, 18),
                    ProcessNameUtil.getProcessName(Zeus.getAppApplication()));
        } else {
            return resolveDir();
        }
    }

    // The arguments do not affect the returned path.
    public static String getRootDir(String packageName, int version) {
        return resolveDir();
    }

    public static String getExternalDirPath() {
        Context context = Zeus.getAppApplication();
        try {
            String state = Environment.getExternalStorageState();
            // The external dir is used only when the storage state equals the decoded value; a
            // null from getExternalFilesDir or any exception gives null.
            if (StringDecoder.decode(new byte[]{}, 115).equals(state)) {
                File dir = context.getExternalFilesDir(StringFog.decrypt(new byte[]{}, 167) + DirSuffixes.downloadSuffix);
                if (dir != null) {
                    return ensureDirectory(dir);
                }
            }
        } catch (Exception e) {
            ErrorReporter.report(e);
        }
        return null;
    }

    /**
     * 路径拼接的小工具
     */
    private static String resolveDir(String... paths) {
        initBaseDir();
        File out = baseDir;
        // Null or empty varargs leave out at baseDir, and each null or empty segment is skipped;
        // for example resolveDir("pkg", "", "lib") gives base/pkg/lib.
        if (paths != null && paths.length > 0) {
            for (String path : paths) {
                if (!TextUtils.isEmpty(path)) {
                    out = new File(out, path);
                }
            }
        }
        return ensureDirectory(out);
    }

    public static String ensureDirectory(File f) {
        if (f != null) {
            // The result of mkdirs is not checked, so the path is returned whether or not creation
            // succeeded; null is returned only for a null File.
            if (!f.exists())
                f.mkdirs();
            return f.getPath();
        }
        return null;
    }

    public static String getBaseEntryPath(String packageName, int v) {
        String dirPath = resolveDir();
        return new File(dirPath, StringFog.decrypt(new byte[]{}, 85)).getPath();
    }

    public static String resolveFile(String packageName, int version, String pathName) {
        String dirPath = resolveDir();
        // pathName is joined under the base directory without being created; packageName and
        // version are not used.
        return new File(dirPath, pathName).getPath();
    }

    public static String getVersionSubFilePath(String packageName, int v) {
        String dirPath = resolveDir(packageName, StringDecoder.decode(new byte[]{}, 192) + v,
                StringFog.decrypt(new byte[]{}, 63), StringDecoder.decode(new byte[]{}, 240));
        // The directory chain is created like getVersionSubDir, but the returned file name inside
        // it is not created.
        return new File(dirPath, StringDecoder.decode(new byte[]{}, 84)).getPath();
    }
}
