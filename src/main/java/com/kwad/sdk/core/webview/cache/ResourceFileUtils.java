/*
 * Builds file paths under one base directory inside the app's files directory, or under a path
 * built from the package name when no files directory is returned. It also creates that directory
 * and a fixed cache file, pulls a query parameter or a file name out of URLs, and extracts zip
 * archives into a target folder. Every path helper goes through getBaseDir, so each call also
 * creates the base directory when it is missing. unzip checks each entry with isInsideDir against
 * the target directory before it writes anything for that entry.
 */
package com.kwad.sdk.core.webview.cache;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import app.text.crypto.strings.decoder.StringDecoder;
import com.common.text.codec.TextDecoder;
import com.kwad.sdk.core.log.LogManager;
import com.kwad.sdk.crash.utils.IoUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class ResourceFileUtils {
    /**
     * Joins the base directory and name with the platform separator; null is returned only when
     * the base directory string is empty.
     */
    public static String getCacheFilePath(Context context, String name) {
        String baseDir = getBaseDir(context);
        if (TextUtils.isEmpty(baseDir)) {
            return null;
        }
        return baseDir + File.separator + name;
    }

    /**
     * Same as getCacheFilePath, but a fixed suffix is appended directly after name.
     */
    public static String getCacheFilePathWithSuffix(Context context, String name) {
        String baseDir = getBaseDir(context);
        if (TextUtils.isEmpty(baseDir)) {
            return null;
        }
        return baseDir + File.separator + name + StringDecoder.decode(new byte[]{}, 235);
    }

    public static String getResourcePath(Context context, String name) {
        String baseDir = getBaseDir(context);
        if (TextUtils.isEmpty(baseDir)) {
            return null;
        }
        return baseDir + File.separator + name;
    }

    /**
     * Produces base/name/ followed by a fixed last component, so the result names an entry inside
     * a folder called name.
     */
    public static String getNestedResourcePath(Context context, String name) {
        String baseDir = getBaseDir(context);
        if (TextUtils.isEmpty(baseDir)) {
            return null;
        }
        String separator = File.separator;
        return baseDir + separator + name + separator + StringDecoder.decode(new byte[]{}, 75);
    }

    /**
     * When getFilesDir returns null, a path is assembled around the package name instead; that
     * fallback directory is not created here.
     */
    private static File getFilesDirOrFallback(Context context) {
        File filesDir = context.getFilesDir();
        return filesDir == null ? new File(TextDecoder.decode(new byte[]{}, 123) + context.getPackageName() + TextDecoder.decode(new byte[]{}, 147)) : filesDir;
    }

    /**
     * The result of mkdirs is not checked, so the path is returned even when the directory could
     * not be created.
     */
    private static String getBaseDir(Context context) {
        String path = getFilesDirOrFallback(context) + File.separator + StringDecoder.decode(new byte[]{}, 91);
        File file = new File(path);
        if (!file.exists()) {
            file.mkdirs();
        }
        return path;
    }

    /**
     * Each call yields the same fixed-name file in the base directory; the empty file is created
     * only when absent, so existing content is kept. createNewFile can throw IOException to the
     * caller.
     */
    public static File createCacheFile(Context context) throws IOException {
        String baseDir = getBaseDir(context);
        if (TextUtils.isEmpty(baseDir)) {
            return null;
        }
        ensureDirectory(baseDir);
        File file = new File(baseDir, TextDecoder.decode(new byte[]{}, 208));
        if (!file.exists()) {
            file.createNewFile();
        }
        return file;
    }

    /**
     * A missing parameter gives null from getQueryParameter, while any exception during parsing is
     * logged and turns into an empty string.
     */
    public static String getQueryParam(String url) {
        try {
            return Uri.parse(url).getQueryParameter(StringDecoder.decode(new byte[]{}, 158));
        } catch (Throwable e) {
            LogManager.e(StringDecoder.decode(new byte[]{}, 119), TextDecoder.decode(new byte[]{}, 123) + url);
            return "";
        }
    }

    /**
     * Takes the last path segment and, only when it contains a fixed string, returns the text
     * before the first index of a fixed string; no segments, no match or any exception all give an
     * empty string.
     */
    public static String getFileNameFromUrl(String url) {
        String fileName = "";
        try {
            List<String> pathSegments = Uri.parse(url).getPathSegments();
            String lastSegment = null;
            if (pathSegments != null && pathSegments.size() > 0) {
                lastSegment = pathSegments.get(pathSegments.size() - 1);
            }
            if (!TextUtils.isEmpty(lastSegment) && lastSegment.contains(TextDecoder.decode(new byte[]{}, 158))) {
                fileName = lastSegment.substring(0, lastSegment.indexOf(TextDecoder.decode(new byte[]{}, 8)));
            }
        } catch (Throwable e) {
            LogManager.e(TextDecoder.decode(new byte[]{}, 130), StringDecoder.decode(new byte[]{}, 249) + url);
        }
        return fileName;
    }

    /**
     * Canonical paths resolve ".." segments and symlinks before the comparison. The trailing
     * separator stops a sibling with a shared prefix from passing, e.g.
     * "/data/res2/a".startsWith("/data/res/") is false. The second clause accepts the file being
     * the directory itself.
     */
    private static boolean isInsideDir(File dir, File file) throws IOException {
        String dirPath = dir.getCanonicalPath();
        if (!dirPath.endsWith(File.separator)) {
            dirPath = dirPath + File.separator;
        }
        String filePath = file.getCanonicalPath();
        return filePath.startsWith(dirPath) || (filePath + File.separator).equals(dirPath);
    }

    /**
     * Returns true when the directory already exists or mkdirs succeeds.
     */
    private static boolean ensureDirectory(String path) {
        File file = new File(path);
        if (file.exists()) {
            return true;
        }
        return file.mkdirs();
    }

    public static void unzip(Context context, String zipPath, String targetDir) throws IOException {
        ZipInputStream zipInputStream = new ZipInputStream(new FileInputStream(zipPath));
        while (true) {
            ZipEntry nextEntry = zipInputStream.getNextEntry();
            if (nextEntry != null) {
                String name = nextEntry.getName();
                // Stop at entries that resolve outside the target directory
                if (!isInsideDir(new File(targetDir + File.separator), new File(targetDir + File.separator + name))) {
                    // Extraction stops at the first escaping entry; entries already written stay
                    // on disk and the method returns without an exception.
                    break;
                }
                if (!nextEntry.isDirectory()) {
                    File file = new File(targetDir + File.separator + name);
                    if (!file.exists()) {
                        file.getParentFile().mkdirs();
                        file.createNewFile();
                    }
                    // The stream is opened without append, so an existing file is overwritten from
                    // the start.
                    FileOutputStream fileOutputStream = new FileOutputStream(file);
                    byte[] buffer = new byte[1024];
                    while (true) {
                        // ZipInputStream.read returns -1 at the end of the current entry, so this
                        // loop copies exactly one entry.
                        int read = zipInputStream.read(buffer);
                        if (read == -1) {
                            break;
                        }
                        fileOutputStream.write(buffer, 0, read);
                        fileOutputStream.flush();
                    }
                    IoUtils.closeQuietly(fileOutputStream);
                } else if (!name.contains(TextDecoder.decode(new byte[]{}, 140))) {
                    // Directory entry names end with a separator, which is cut off here
                    new File(targetDir + File.separator + name.substring(0, name.length() - 1)).mkdirs();
                }
            } else {
                // Reached when getNextEntry returns null because the archive has no more entries.
                IoUtils.closeQuietly(zipInputStream);
                return;
            }
        }
        IoUtils.closeQuietly(zipInputStream);
    }
}
