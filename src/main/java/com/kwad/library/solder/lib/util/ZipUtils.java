package com.kwad.library.solder.lib.util;

import com.kwad.sdk.utils.FileStreamUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** Unpacks a plugin package and moves its files to where they are installed. */
public final class ZipUtils {
    private ZipUtils() {
    }

    /** Extracts every file of {@code zip} under {@code dir}; returns their names in the package. */
    public static List<String> unzip(File zip, File dir) throws IOException {
        List<String> names = new ArrayList<>();
        String root = dir.getCanonicalPath() + File.separator;
        try (ZipFile zipFile = new ZipFile(zip)) {
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = entries.nextElement();
                if (entry.isDirectory()) {
                    continue;
                }
                File out = new File(dir, entry.getName());
                if (!out.getCanonicalPath().startsWith(root)) {
                    throw new IOException("entry outside the target directory: " + entry.getName());
                }
                FileStreamUtils.forceMkdir(out.getParentFile());
                try (InputStream in = zipFile.getInputStream(entry); OutputStream os = new FileOutputStream(out)) {
                    byte[] buf = new byte[8192];
                    for (int n; (n = in.read(buf)) != -1; ) {
                        os.write(buf, 0, n);
                    }
                }
                names.add(entry.getName());
            }
        }
        return names;
    }

    /** Copies the extracted file {@code name} from {@code from} into {@code to}; null if it is not there. */
    public static File copyEntry(File from, String name, File to) throws IOException {
        File source = new File(from, name);
        if (!source.isFile()) {
            return null;
        }
        File target = new File(to, source.getName());
        FileStreamUtils.copyFile(source, target);
        return target;
    }
}
