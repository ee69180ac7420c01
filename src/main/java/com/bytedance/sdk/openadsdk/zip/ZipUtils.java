/*
 * Helpers for copying streams and building zip archives from in-memory byte arrays or from the
 * files in one directory. Failures are logged or turned into a sentinel result and never thrown to
 * the caller.
 */
package com.bytedance.sdk.openadsdk.zip;

import com.bytedance.sdk.component.utils.Logger2;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Set;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import app.text.crypto.runtime.support.TextDecoder;

public class ZipUtils {

    /**
     * Copies in 4 KB chunks and returns the number of bytes written. Any exception yields 0, so a
     * failed copy is indistinguishable from empty input. Neither stream is closed here.
     */
    private static long copyStream(InputStream fis, OutputStream output) {
        byte[] buffer = new byte[4 * 1024];
        long count = 0;
        int n;
        try {
            while (-1 != (n = fis.read(buffer))) {
                output.write(buffer, 0, n);
                count += n;
            }
        } catch (Exception e) {
            return 0;
        }
        return count;
    }

    // Returns -1 when the copied length does not fit in an int
    public static int copyStreamLimited(InputStream fis, OutputStream output) {
        // Example: a 3 GB copy exceeds Integer.MAX_VALUE and returns -1; a failed copy still
        // returns 0.
        long result = copyStream(fis, output);
        return result > Integer.MAX_VALUE ? -1 : (int) result;
    }

    /**
     * Outer keys only group the content: each inner key becomes an entry name and its bytes become
     * the entry's data. Null groups and null contents are skipped. Returns false after logging any
     * exception, for example the ZipException raised when two groups share an inner key.
     */
    public static boolean zipFromMap(HashMap<String, HashMap<String, byte[]>> stringHashMap, String targetFileName) {
        try {
            Set<String> stringSet = stringHashMap.keySet();
            ZipOutputStream zipOut = new ZipOutputStream(new FileOutputStream(targetFileName));
            byte[] buf = new byte[4 * 1024];
            for (String key : stringSet) {
                HashMap<String, byte[]> subMap = stringHashMap.get(key);
                if (subMap != null) {
                    Set<String> subSet = subMap.keySet();
                    for (String subSetKey : subSet) {
                        byte[] content = subMap.get(subSetKey);
                        if (content != null) {
                            InputStream inputStream = new ByteArrayInputStream(content);
                            zipOut.putNextEntry(new ZipEntry(subSetKey));
                            int len;
                            while ((len = inputStream.read(buf)) != -1) {
                                zipOut.write(buf, 0, len);
                            }
                            inputStream.close();
                        }
                    }
                }
            }
            // The archive is only complete once closed; true is returned only after this succeeds.
            zipOut.close();
        } catch (Exception e) {
            Logger2.logThrowable(e);
            return false;
        }
        return true;
    }

    /**
     * Zips only the regular files directly inside the folder. Subdirectories are skipped, not
     * recursed into. Nothing is created when the source is not a directory, and errors are only
     * logged, so the caller gets no signal of failure.
     */
    public static void zipDirectory(String sourceFolder, String targetFileName) {
        try {
            File sourceFile = new File(sourceFolder);
            if (sourceFile.isDirectory()) {
                String[] filesInDirectory = sourceFile.list();
                byte[] buf = new byte[4 * 1024];

                ZipOutputStream zipOut = new ZipOutputStream(new FileOutputStream(targetFileName));

                for (String fileName : filesInDirectory) {
                    File file = new File(sourceFile, fileName);
                    if (!file.isDirectory()) {
                        String path = file.getPath();
                        //将默认父目录去掉
                        int slashIndex = path.lastIndexOf(TextDecoder.decode(new byte[]{}, 185));
                        if (slashIndex != -1 && slashIndex != path.length()) {
                            // The entry name keeps only the text after the last decoded delimiter,
                            // so entries sit at the archive's root.
                            path = path.substring(slashIndex + 1);
                        }
                        FileInputStream inputStream = new FileInputStream(file);
                        zipOut.putNextEntry(new ZipEntry(path));

                        int len;
                        while ((len = inputStream.read(buf)) != -1) {
                            zipOut.write(buf, 0, len);
                        }
                        inputStream.close();
                    }
                }
                zipOut.close();
            }
        } catch (Exception e) {
            Logger2.logThrowable(e);
        }
    }

}
