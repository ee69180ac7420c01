/*
 * Builds an aligned copy of a parsed zip archive in a temporary file next to it, then renames the
 * copy over the original. align walks the central directory entries in order and copies each kept
 * entry's bytes from the source. One specific entry gets its local-header padding resized so that
 * its data lands on a 4096-byte boundary. Skipped entries are removed from the central directory
 * model before ZipWriter writes the tail of the new file. The temporary file is deleted in every
 * case where it still exists when align ends.
 */
package com.bytedance.pangle.util.align;

import com.bytedance.pangle.util.StreamUtils;
import com.bytedance.pangle.util.VersionUtils;
import com.bytedance.pangle.util.zipwriter.ZipWriter;
import com.bytedance.pangle.util.align.zipmodel.CentralDirEntry;
import com.bytedance.pangle.util.align.zipmodel.ZipArchive;
import com.stringguard.core.util.StringDecoder;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.zip.ZipException;

import stringprotect.runtime.internal.text.decoder.TextDecoder;

public class ZipAligner {

    /**
     * The parsed model of the source archive; align mutates its entries' padding, offsets and
     * central directory.
     */
    private final ZipArchive zipFile;
    private final ZipWriter helper;

    public ZipAligner(ZipArchive file) {
        this.zipFile = file;
        this.helper = new ZipWriter();
    }

    /**
     * The two flags only control which entries shouldSkip drops. On success the source file is
     * replaced, and on any exception it is left untouched while the partial copy is deleted.
     */
    public void align(boolean aligned31Page, boolean wrapped) throws IOException, InterruptedException {
        final File tempFile = new File(
                zipFile.getFile().getAbsolutePath()
                        + TextDecoder.decode(new byte[]{}, 157));
        // Clears a leftover temp file so the new copy starts empty.
        if (tempFile.exists()) {
            tempFile.delete();
        }

        RandomAccessFile rai = null;
        RandomAccessFile raf = null;
        try {
            raf = new RandomAccessFile(tempFile, StringDecoder.decode(new byte[]{}, 64));
            rai = new RandomAccessFile(zipFile.getFile(), StringDecoder.decode(new byte[]{}, 95));
            final List<CentralDirEntry> entries = zipFile.getCentralDirectory().getEntries();
            Set<String> newNames = new HashSet<>();
            int zeroBufferedSize = 0;
            // Entries are copied back-to-back in central directory order, so each entry's new
            // position depends on all earlier kept entries.
            for (CentralDirEntry entry : entries) {
                if (shouldSkip(entry, aligned31Page, wrapped)) {
                    newNames.add(entry.getName());
                    continue;
                }
                long blockOffset = entry.getLocalHeaderOffset();
                long srcBlockSize;
                long dstBlockSize = 0;
                CentralDirEntry newEntry = entry;
                if (TextDecoder.decode(new byte[]{}, 179)
                        .equals(entry.getName())) {
                    // Padding needed so that the entry data starts on a 4096-byte boundary
                    long srcCurPosInDstFile = raf.getFilePointer()
                            + entry.getHeaderSize();
                    // Example: if the write pointer plus header size is 5000 and the old padding
                    // is 0, then 5000 % 4096 is 904, giving a padding of 3192, so the data starts
                    // at 8192. Subtracting the old padding measures from where the data would
                    // start with no padding at all.
                    if (srcCurPosInDstFile % 4096L != 0L) {
                        long mod = 4096L - (srcCurPosInDstFile
                                - entry.getPaddingSize()) % 4096L;
                        dstBlockSize = mod;
                    }
                }
                // The padded entry is rebuilt in pieces: the header up to the extra-length field,
                // then a new extra-length value, then the bytes after that 2-byte field up to the
                // padding, then the new zero padding. The source's old padding is skipped, and the
                // remaining bytes are copied.
                if (dstBlockSize != 0) {
                    int oldPaddingSize = entry.getPaddingSize();
                    int newPaddingSize = (int) dstBlockSize;
                    newEntry.setPaddingSize(newPaddingSize);
                    srcBlockSize = newEntry.getExtraLengthOffset();
                    String name = newEntry.getName();
                    copyEntry(rai, raf, blockOffset, srcBlockSize, name);
                    zipFile.getExtraFieldWriter().write(raf, newPaddingSize);
                    copyEntry(rai, raf,
                            blockOffset + newEntry.getExtraLengthOffset() + 2,
                            newEntry.getBytesBeforePadding(), newEntry.getName());
                    raf.write(new byte[newPaddingSize]);
                    copyEntry(rai, raf,
                            blockOffset + newEntry.getExtraLengthOffset() + 2 + newEntry.getBytesBeforePadding()
                                    + oldPaddingSize,
                            newEntry.getBytesAfterPadding(), newEntry.getName());
                } else {
                    // Unpadded entries are copied as one block of their total size.
                    copyEntry(rai, raf, blockOffset, newEntry.getTotalSize(), newEntry.getName());
                }
                // The new offset is the sum of the total sizes of the kept entries written before
                // this one; this is read after setPaddingSize, so a resized padding is counted for
                // the entries that follow.
                long newOffset = zeroBufferedSize;
                newEntry.setNewOffset(newOffset);
                zeroBufferedSize += newEntry.getTotalSize();
            }
            // Skipped entries are dropped from the central directory only after the loop, so the
            // list being iterated is not modified mid-loop.
            this.zipFile.getCentralDirectory().removeEntries(newNames);
            helper.write(zipFile, raf);
            // The temp file replaces the source path before the streams are closed in finally.
            renameOrThrow(zipFile.getFile(), tempFile);
        } finally {
            if (rai != null) {
                rai.close();
            }
            if (raf != null) {
                raf.close();
            }
            // After a successful rename the temp path no longer exists, so this only removes a
            // partial copy left by a failure.
            deleteOrThrow(tempFile);
        }
    }

    /**
     * A true result drops the entry from the output. With aligned31Page, one specific name is
     * always kept on high versions, even if the wrapped rule would match it. Otherwise, names with
     * a given prefix and suffix are dropped, and when wrapped is set, a second prefix and suffix
     * pair is also dropped.
     */
    private boolean shouldSkip(CentralDirEntry entry, boolean aligned31Page, boolean wrapped) {
        if (aligned31Page) {
            if (VersionUtils.isHighVersion()
                    && entry.getName()
                    .equals(StringDecoder.decode(new byte[]{}, 21))) {
                return false;
            }
            if (entry.getName()
                    .startsWith(StringDecoder.decode(new byte[]{}, 209))
                    && entry.getName().endsWith(TextDecoder.decode(new byte[]{}, 214))) {
                return true;
            }
        }
        return wrapped
                && entry.getName()
                .startsWith(StringDecoder.decode(new byte[]{}, 48))
                && entry.getName()
                .endsWith(StringDecoder.decode(new byte[]{}, 12));
    }

    public void deleteOrThrow(File file) throws ZipException {
        // A missing file is not an error; only a failed delete of an existing file throws.
        if (file.exists() && !file.delete()) {
            throw new ZipException(StringDecoder.decode(new byte[]{}, 14));
        }
    }

    public void copyEntry(
            RandomAccessFile src, RandomAccessFile dst, long srcStart,
            long length, String dbgName) throws IOException {
        // Copies the half-open range from srcStart to srcStart + length, appending it at dst's
        // current position; dbgName is only passed through.
        StreamUtils.copyRange(src, dst, srcStart, srcStart + length, dbgName);
    }

    private void renameOrThrow(
            File dstFile, File srcFile) throws ZipException {
        // The arguments are reversed relative to the names: srcFile is moved onto dstFile's path.
        if (!srcFile.renameTo(dstFile)) {
            throw new ZipException(StringDecoder.decode(new byte[]{}, 25));
        }
    }
}
