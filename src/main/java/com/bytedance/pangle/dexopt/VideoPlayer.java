/*
 * Unpacks consecutively numbered entries of a zip archive into a per-plugin, per-version directory
 * as part files, and stores how many were written in private SharedPreferences. Later, the list of
 * their absolute paths is rebuilt from that count. extractParts first empties the target
 * directory, then looks up entries with index 1, 2, 3 and so on, where the first carries no
 * number. It stops at the first missing index. Each entry is written to a temporary file in the
 * same directory, made read-only and renamed into place, with up to three attempts. buildPartPaths
 * relies on the count saved by an earlier successful extraction and returns an empty string when
 * none is stored.
 */
package com.bytedance.pangle.dexopt;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import com.text.crypto.strings.StringDecoder;
import com.bytedance.pangle.Zeus;
import com.bytedance.pangle.abi.StoragePaths;
import com.bytedance.pangle.log.ZeusLogger;
import com.bytedance.pangle.util.StreamUtils;

import java.io.BufferedOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class VideoPlayer {

    /**
     * Adds no behaviour to File; it only marks the files produced for each entry.
     */
    public static class PartFile extends File {
        public PartFile(File dirPath, String filename) {
            super(dirPath, filename);
        }
    }

    /**
     * Builds the preference key from the plugin key, a separator and the version, plus a suffix.
     * Returns 0 when nothing is stored under that key.
     */
    private static int readPartCount(final String file, final int version) {
        String key = file + StringDecoder.decode(new byte[]{}, 21) + version;
        return readPrefInt(key + StringDecoder.decode(new byte[]{}, 39));
    }

    /**
     * Throws IOException when the source archive does not exist or the plugin key is null. When an
     * entry fails all three attempts, the method throws before savePartCount, so the stored count
     * keeps its previous value.
     */
    public static void extractParts(final File sourcePath, final String file, final int version) throws IOException {
        if (!sourcePath.exists() || file == null) {
            throw new IOException(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 97) + sourcePath.getAbsolutePath());
        }
        ZipFile zipFile = null;
        try {
            zipFile = new ZipFile(sourcePath);
            final List<PartFile> partFiles = new ArrayList<>();
            final String rootFilesDirPath = StoragePaths.getRootDirPath(file, version);
            final File rootFilesDir = new File(rootFilesDirPath);
            // Only the directory's direct children are deleted, and a missing directory is left as
            // it is.
            clearDirectory(rootFilesDir);
            final String partName = StringDecoder.decode(new byte[]{}, 141);
            int entryIndex = 1;
            ZipEntry zipEntry;
            // Index 1 adds nothing to the entry name, and later indexes append their number, so
            // the lookup goes unnumbered, 2, 3 and onward. A gap ends the loop, so entries after a
            // missing index are never extracted.
            while ((zipEntry = zipFile.getEntry(StringDecoder.decode(new byte[]{}, 81) + (entryIndex == 1 ? "" : entryIndex) + StringDecoder.decode(new byte[]{}, 204))) != null) {
                // The output file name follows the same numbering as the entry name: unnumbered
                // for index 1, then the index itself.
                final String entryName = partName + (entryIndex == 1 ? "" : entryIndex) + app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 198);
                final PartFile partFile = new PartFile(rootFilesDir, entryName);
                int attempt = 0;
                boolean success = false;
                // At most three tries. attempt is incremented after every try, so a success on the
                // first try leaves attempt at 1 and exits on the next check.
                while (attempt < 3 && !success) {
                    try {
                        writeEntry(zipFile, zipEntry, partFile, partName);
                        success = true;
                    } catch (IOException e) {
                        ZeusLogger.w(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 138), app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 6) + partFile.getAbsolutePath(), e);
                    }
                    attempt++;
                    ZeusLogger.i(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 139), app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 168) +
                            (success ? app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 145) : app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 248)) +
                            StringDecoder.decode(new byte[]{}, 42) + partFile.getAbsolutePath() + app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 4) + partFile.length());

                    // After a failed try, any partial part file is deleted before retrying; if it
                    // cannot be removed, only a warning is logged and the next try proceeds
                    // anyway.
                    if (!success) {
                        partFile.delete();
                        if (partFile.exists()) {
                            ZeusLogger.w(StringDecoder.decode(new byte[]{}, 58), StringDecoder.decode(new byte[]{}, 86) + partFile.getPath() + app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 156));
                        }
                    }
                }

                // Three failed tries abort the whole extraction. Parts already written for earlier
                // indexes stay on disk.
                if (!success) {
                    throw new IOException(StringDecoder.decode(new byte[]{}, 11) + partFile.getAbsolutePath() + app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 39) + entryIndex + StringDecoder.decode(new byte[]{}, 255));
                }
                partFiles.add(partFile);
                entryIndex++;
            }
            // The stored count is the number of parts written, for example 3 after entries 1, 2
            // and 3.
            savePartCount(file, version, sourcePath.getName(), partFiles);
        } finally {
            StreamUtils.closeQuietly(zipFile);
        }
    }

    /**
     * Rebuilds part paths for indexes 1 through the stored count, using the same naming as
     * extraction: unnumbered for the first, then the index. The absolute paths are joined with a
     * separator appended after each one. For a count of 2 this yields the first path, a separator,
     * the second path, and a trailing separator that is removed afterwards.
     */
    public static String buildPartPaths(String file, int version) {
        final String partName = StringDecoder.decode(new byte[]{}, 99);
        final int partCount = readPartCount(file, version);
        StringBuilder sb = new StringBuilder();
        for (int i = 1; i <= partCount; i++) {
            String entryName = i == 1 ? partName + StringDecoder.decode(new byte[]{}, 243) :
                    partName + i + app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 232);
            final String rootFilesDirPath = StoragePaths.getRootDirPath(file, version);
            final File rootFilesDir = new File(rootFilesDirPath);
            final PartFile partFile = new PartFile(rootFilesDir, entryName);
            sb.append(partFile.getAbsolutePath());
            sb.append(StringDecoder.decode(new byte[]{}, 122));
        }
        // With a count of 0 the builder stays empty, so the trim is skipped and an empty string is
        // returned.
        if (sb.length() != 0) {
            sb.delete(sb.length() - 1, sb.length());
        }
        return sb.toString();
    }

    /**
     * Copies the entry into a temporary file created in the part file's parent directory, using a
     * 1 MiB buffer, so the final renameTo stays within one directory. A failure to mark the file
     * read-only or to rename it throws IOException. The finally block closes the entry stream and
     * deletes the temporary path; after a successful rename that path no longer exists, so the
     * delete has no effect.
     */
    private static void writeEntry(ZipFile zipFile, ZipEntry zipEntry, PartFile partFile, String partName) throws IOException {
        final InputStream entryInputStream = zipFile.getInputStream(zipEntry);
        final File tempFile = File.createTempFile(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 135).concat(String.valueOf(partName)), app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 254), partFile.getParentFile());
        try {
            final BufferedOutputStream bos = new BufferedOutputStream(new FileOutputStream(tempFile));
            try {
                byte[] buffer = new byte[1048576];
                int len;
                while (-1 != (len = entryInputStream.read(buffer))) {
                    bos.write(buffer, 0, len);
                }
            } finally {
                // Flushing and closing happen even when the read loop throws, so the output file
                // handle is always released.
                bos.flush();
                bos.close();
            }
            // Making the file read-only before the rename means the part appears at its final path
            // already read-only.
            if (!tempFile.setReadOnly()) {
                throw new IOException(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 164) + tempFile.getAbsolutePath() + app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 156) + partFile.getAbsolutePath() + StringDecoder.decode(new byte[]{}, 94));
            }
            if (!tempFile.renameTo(partFile)) {
                throw new IOException(StringDecoder.decode(new byte[]{}, 68) + tempFile.getAbsolutePath() + app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 229) + partFile.getAbsolutePath() + app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 222));
            }
        } finally {
            closeQuietly(entryInputStream);
            tempFile.delete();
        }
    }

    /**
     * Logs an IOException from close instead of propagating it, so cleanup never replaces the
     * caller's result or exception.
     */
    private static void closeQuietly(Closeable closeable) {
        try {
            closeable.close();
        } catch (IOException e) {
            ZeusLogger.w(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 155), StringDecoder.decode(new byte[]{}, 33), e);
        }
    }

    /**
     * Deletes each direct child and logs its path and size first. A failed delete, such as a
     * non-empty subdirectory, is only logged, since this method does not recurse.
     */
    private static void clearDirectory(File file) {
        if (!file.exists()) return;
        final File[] files = file.listFiles();
        if (files != null && files.length != 0) {
            for (File f : files) {
                ZeusLogger.i(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 140), app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 230) + f.getPath()
                        + app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 144) + f.length());
                if (!f.delete()) {
                    ZeusLogger.w(app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 155), app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 68) + f.getPath());
                }
            }
        }
    }

    /**
     * commit writes synchronously, which the lint suppression allows, so the count is on disk
     * before extractParts returns. Its boolean result is not checked.
     */
    @SuppressLint("ApplySharedPref")
    private static void savePartCount(final String file, final int version, final String sourcePath, final List<PartFile> partFiles) {
        String key = file + StringDecoder.decode(new byte[]{}, 138) + version;
        final SharedPreferences prefs = getPrefs();
        final SharedPreferences.Editor editor = prefs.edit();
        editor.putInt(key + app.text.crypto.strings.codec.StringDecoder.decode(new byte[]{}, 69), partFiles.size());
        editor.commit();
    }

    private static SharedPreferences getPrefs() {
        return Zeus.getAppApplication().getSharedPreferences(StringDecoder.decode(new byte[]{}, 147), Context.MODE_PRIVATE);
    }

    /**
     * Returns 0 when the key is absent, which buildPartPaths treats as no parts.
     */
    private static int readPrefInt(final String key) {
        final SharedPreferences prefs = getPrefs();
        return prefs.getInt(key, 0);
    }

}
