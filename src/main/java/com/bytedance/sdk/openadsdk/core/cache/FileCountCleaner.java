/*
 * Prunes a cache directory by file count: once there are more than maxCount files, it deletes
 * files until at most trimToCount remain. clean chooses between deleting in listing order and
 * deleting oldest first by last-modified time, based on sortByAge, and clears that flag after an
 * age-ordered pass. Both strategies lower the count only on successful deletions, so a file that
 * cannot be deleted does not count toward the trim target. The size arguments of the limit checks
 * are ignored.
 */
package com.bytedance.sdk.openadsdk.core.cache;

import com.bytedance.sdk.component.utils.Logger2;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

public class FileCountCleaner extends AbstractFileCleaner {
    private int maxCount;
    private int trimToCount;
    private volatile boolean sortByAge;

    /**
     * size must be positive or an IllegalArgumentException is thrown, while trimSize is accepted
     * unchecked. Every successful construction replaces the defaults of 15 and 3 with the
     * arguments.
     */
    public FileCountCleaner(int size, int trimSize) {
        this.maxCount = 15;
        this.trimToCount = 3;
        if (size > 0) {
            this.maxCount = size;
            this.trimToCount = trimSize;
            return;
        }
        throw new IllegalArgumentException(app.text.crypto.StringDecoder.decode(new byte[]{}, 231));
    }

    /**
     * Deletes files in the order the listing returned them. Example with maxCount 15 and
     * trimToCount 3: 20 files exceed the limit, so deletion goes on until 3 remain, which takes 17
     * successful deletions. If some deletions fail, later files are tried instead, and the loop
     * can end with more than 3 files left.
     */
    private void deleteFiles(List<File> files) {
        int count = files.size();
        long where = totalSize(files);
        if (isCountAllowed(where, count)) {
            return;
        }
        for (File file : files) {
            long len = file.length();
            boolean isDeleted = file.delete();
            if (isDeleted) {
                count--;
                where -= len;
                Logger2.debug(com.text.codec.strings.ByteStringDecoder.decode(new byte[]{}, 164), new StringBuilder(app.text.crypto.StringDecoder.decode(new byte[]{}, 197))
                        .append(file).append(app.text.crypto.StringDecoder.decode(new byte[]{}, 35)).toString());
            } else {
                Logger2.debug(app.text.crypto.StringDecoder.decode(new byte[]{}, 49), new StringBuilder(
                        com.text.codec.strings.ByteStringDecoder.decode(new byte[]{}, 83)).append(file).append(
                        com.text.codec.strings.ByteStringDecoder.decode(new byte[]{}, 238)).toString());
            }
            if (isWithinTrimLimit(file, where, count)) {
                return;
            }
        }
    }

    /**
     * Applies the same rule as deleteFiles, but deletes in ascending last-modified order. A null
     * or empty list, or any Throwable, ends the pass quietly.
     */
    private void deleteOldestFirst(List<File> files) {
        try {
            if (files != null && files.size() != 0) {
                int filesCount = files.size();
                long totalSize = totalSize(files);
                boolean isCountAllowed = isCountAllowed(totalSize, filesCount);
                if (isCountAllowed) {
                    Logger2.debug(com.text.codec.strings.ByteStringDecoder.decode(new byte[]{}, 197), app.text.crypto.StringDecoder.decode(new byte[]{}, 221) + String.valueOf(isCountAllowed));
                    return;
                }
                // files ordered by last-modified time, oldest first
                Map<Long, File> orderedFiles = new TreeMap<>();
                for (File file : files) {
                    // The keys are timestamps, so files that share a last-modified time keep only
                    // the last one put. Only that file is a deletion candidate in this pass.
                    orderedFiles.put(file.lastModified(), file);
                }
                for (Map.Entry<Long, File> entry : orderedFiles.entrySet()) {
                    if (entry == null || isCountAllowed) {
                        continue;
                    }
                    Long lastModifiedDate = entry.getKey();
                    Logger2.info(com.text.codec.strings.ByteStringDecoder.decode(new byte[]{}, 121), app.text.crypto.StringDecoder.decode(new byte[]{}, 73) + String.valueOf(lastModifiedDate));
                    File file = entry.getValue();
                    long fileSize = file.length();
                    boolean isDeleted = file.delete();
                    if (isDeleted) {
                        filesCount--;
                        totalSize -= fileSize;
                        Logger2.debug(com.text.codec.strings.ByteStringDecoder.decode(new byte[]{}, 148), app.text.crypto.StringDecoder.decode(new byte[]{}, 200) + String.valueOf(filesCount));
                    } else {
                        Logger2.info(com.text.codec.strings.ByteStringDecoder.decode(new byte[]{}, 228), new StringBuilder(app.text.crypto.StringDecoder.decode(new byte[]{}, 34)).append(file).append(
                                com.text.codec.strings.ByteStringDecoder.decode(new byte[]{}, 69)).toString());
                    }
                    // The pass stops as soon as the remaining count is at most trimToCount.
                    if (isWithinTrimLimit(file, totalSize, filesCount)) {
                        Logger2.debug(app.text.crypto.StringDecoder.decode(new byte[]{}, 26), new StringBuilder(com.text.codec.strings.ByteStringDecoder.decode(new byte[]{}, 126))
                                .append(filesCount).append(app.text.crypto.StringDecoder.decode(new byte[]{}, 214))
                                .append(this.maxCount).append(com.text.codec.strings.ByteStringDecoder.decode(new byte[]{}, 252))
                                .append(this.trimToCount).toString());
                        return;
                    }
                }
            }
        } catch (Throwable t) {
            return;
        }
    }

    @Override
    public boolean isCountAllowed(long size, int count) {
        // The directory counts as within limits while it holds at most maxCount files, whatever
        // their total size.
        return count <= this.maxCount;
    }

    @Override
    public boolean isWithinTrimLimit(File file, long size, int count) {
        return count <= this.trimToCount;
    }

    @Override
    public void clean(List<File> files) {
        // An age-ordered pass happens once per set flag, and resetting the flag sends later calls
        // back to listing-order deletion.
        if (this.sortByAge) {
            deleteOldestFirst(files);
            this.sortByAge = false;
        } else {
            deleteFiles(files);
        }
    }
}
