/*
 * Extracts a zip file into a folder, streaming every entry through one 8 KB buffer. Each entry's
 * path is resolved canonically against the folder, and extraction stops with an IOException at the
 * first entry that lands outside it. Files written before that point stay on disk. A file that
 * already exists under an entry's name is overwritten.
 */
package com.bytedance.sdk.component.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Unpacks downloaded template archives. */
public final class ZipUtils {
    private ZipUtils() {
    }

    /** Unpacks every entry of the zip file into the folder (folders inside it are made as needed). */
    public static void unzip(String zipPath, String destDir) throws IOException {
        File dest = new File(destDir);
        // The trailing separator stops a sibling such as /data/tpl2 from passing the prefix check
        // when the target is /data/tpl.
        String root = dest.getCanonicalPath() + File.separator;
        byte[] buffer = new byte[8192];
        try (InputStream file = new FileInputStream(zipPath); ZipInputStream zip = new ZipInputStream(file)) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(dest, entry.getName());
                // Canonical resolution collapses "..", so an entry named "../x" resolves above
                // root and aborts the whole unzip.
                if (!out.getCanonicalPath().startsWith(root)) {
                    throw new IOException("zip entry outside the target folder: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                    continue;
                }
                // Creates the parent folders for files whose directory entries come later or are
                // missing.
                out.getParentFile().mkdirs();
                try (OutputStream os = new FileOutputStream(out)) {
                    int n;
                    // Each read stops at the end of the current entry, so every file gets only its
                    // own bytes.
                    while ((n = zip.read(buffer)) > 0) {
                        os.write(buffer, 0, n);
                    }
                }
            }
        }
    }
}
