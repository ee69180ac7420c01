/*
 * Fingerprints a ZIP from the CRC-32 values of entries whose names start with a given prefix. The
 * values are sorted in descending order, joined as decimal text and digested with
 * FileUtils2.digest. A digest is produced only if the prefixed entries include names with all
 * three required suffixes. The result has the same {checksum, scheme name, error} shape as the
 * signing-block check.
 */
package com.bytedance.pangle.util.signature;

import android.text.TextUtils;

import com.textcodec.runtime.decoder.StringDecoder;
import com.bytedance.pangle.util.FileUtils2;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

import stringcodec.runtime.cipher.text.core.StringCipher;

public class ZipChecksum {

    public static String[] computeChecksum(File file) {
        ZipFile zipFile = null;
        String checksum = "";
        String error = "";
        try {
            zipFile = new ZipFile(file);
            Enumeration<? extends ZipEntry> entries = zipFile.entries();
            List<Long> checksums = new ArrayList<>();
            // The suffix checks are exclusive, so an entry sets at most one flag, but every entry
            // under the prefix adds its CRC.
            boolean hasClasses = false, hasManifest = false, hasResources = false;
            while (entries.hasMoreElements()) {
                ZipEntry zipEntry = entries.nextElement();
                if (zipEntry.getName().startsWith(StringCipher.decode(new byte[]{}, 33))) {
                    if (zipEntry.getName().endsWith(StringDecoder.decode(new byte[]{}, 95))) {
                        hasResources = true;
                    } else if (zipEntry.getName().endsWith(StringCipher.decode(new byte[]{}, 107))) {
                        hasClasses = true;
                    } else if (zipEntry.getName().endsWith(StringCipher.decode(new byte[]{}, 158))) {
                        hasManifest = true;
                    }
                    // getCrc gives -1 when the CRC is unknown, and that value is included like any
                    // other.
                    checksums.add(zipEntry.getCrc());
                }
            }
            // Descending order makes the result independent of the entry order in the archive. The
            // values are then joined with no separator, so CRCs 5, 300 and 12 become "300125".
            Collections.sort(checksums, Collections.reverseOrder());
            StringBuilder checksumsBuffer = new StringBuilder();
            for (Long part : checksums) {
                checksumsBuffer.append(part);
            }
            if (hasResources && hasClasses && hasManifest) {
                checksum = FileUtils2.digest(checksumsBuffer.toString());
            } else {
                error = StringDecoder.decode(new byte[]{}, 253);
            }
        } catch (Exception ignored) {
        } finally {
            ZipUtils.closeQuietly(zipFile);
        }
        // No scheme name is reported unless a checksum was produced, including when an exception
        // ended the scan early.
        String schemeName = TextUtils.isEmpty(checksum) ? "" : StringDecoder.decode(new byte[]{}, 130);
        return new String[]{checksum, schemeName, error};
    }

}
