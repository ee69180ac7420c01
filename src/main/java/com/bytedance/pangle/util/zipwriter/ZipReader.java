/*
 * Parses a ZIP file into a ZipArchive holding its end record and central directory entries. read
 * opens the file, and readEndRecord locates the end record with findEndRecord, which tries the
 * no-comment position before a backward scan, and takes the entry count and directory offset.
 * readCentralDirectory then walks that many entries in sequence. All multi-byte values go through
 * the archive's getDataIo(), so the archive exists before any field is read.
 */
package com.bytedance.pangle.util.zipwriter;

import com.bytedance.pangle.util.align.zipmodel.CentralDirEntry;
import com.bytedance.pangle.util.align.zipmodel.CentralDirectory;
import com.bytedance.pangle.util.align.zipmodel.EndRecord;
import com.bytedance.pangle.util.align.zipmodel.ZipArchive;
import com.strings.cipher.runtime.TextDecoder;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;

import app.text.crypto.strings.runtime.StringDecoder;

public class ZipReader {

    private long findEndRecord(RandomAccessFile randomAccessFile, ZipArchive zipArchive) throws IOException {
        long fileLength = randomAccessFile.length();
        // Files under 22 bytes are rejected; when the signature sits exactly 22 bytes from the end
        // the archive has no comment and that offset is returned without scanning.
        if (fileLength < 22) {
            throw new IOException(StringDecoder.decode(new byte[]{}, 65));
        }

        final int defaultEndRecordOffset = 22;
        long startPos = fileLength - defaultEndRecordOffset;
        randomAccessFile.seek(startPos);
        if (zipArchive.getDataIo().readInt(randomAccessFile) == 101010256L) {
            return startPos;
        }
        return searchEndRecord(randomAccessFile, zipArchive);
    }

    // Scans backwards over at most 64 KiB for the end of central directory signature.
    private long searchEndRecord(RandomAccessFile randomAccessFile, ZipArchive zipArchive) throws IOException {
        // Both counters drop before each probe, so the first read is at length-23, just past the
        // spot findEndRecord already tested; probing stops after min(length, 65536) reads or at
        // offset 0, e.g. length 100 probes offsets 77 down to 0.
        long startPos = randomAccessFile.length() - 22;
        long searchEndPos = randomAccessFile.length() < 65536 ? randomAccessFile.length() : 65536;
        boolean searched = false;

        while (searchEndPos > 0 && startPos > 0) {
            startPos--;
            searchEndPos--;
            randomAccessFile.seek(startPos);
            long current = zipArchive.getDataIo().readInt(randomAccessFile);
            if (current == 101010256L) {
                searched = true;
                break;
            }
        }

        if (!searched) {
            throw new IOException(StringDecoder.decode(new byte[]{}, 145));
        }

        return startPos;
    }

    private void readCentralDirectory(RandomAccessFile randomAccessFile, ZipArchive zipArchive) throws IOException {
        CentralDirectory centralDirectory = new CentralDirectory();
        final int cdIdentifier = 33639248;
        List<CentralDirEntry> centralDirectoryEntries = new ArrayList<>();
        long startPos = zipArchive.getEndRecord().getCentralDirOffset();
        long cdEntryCount = zipArchive.getEndRecord().getEntryCount();
        randomAccessFile.seek(startPos);
        for (int i = 0; i < cdEntryCount; i++) {
            CentralDirEntry entry = new CentralDirEntry();

            long identifier = zipArchive.getDataIo().readInt(randomAccessFile);
            // Any record without the central directory header signature aborts the whole read; ++i
            // makes the reported index 1-based.
            if (identifier != cdIdentifier) {
                throw new IOException(new StringBuilder(TextDecoder.decode(new byte[]{}, 26)).append(++i).append(StringDecoder.decode(new byte[]{}, 116)).toString());
            }

            // Skips version made by, version needed and flags; after the method, the 4 bytes
            // skipped are modification time and date.
            randomAccessFile.skipBytes(6);
            entry.setCompressionMethod(zipArchive.getDataIo().readShort(randomAccessFile));
            randomAccessFile.skipBytes(4);
            entry.setCrc((long) zipArchive.getDataIo().readInt(randomAccessFile));
            entry.setCompressedSize((long) zipArchive.getDataIo().readInt(randomAccessFile));
            entry.setUncompressedSize((long) zipArchive.getDataIo().readInt(randomAccessFile));

            int fileNameLen = zipArchive.getDataIo().readShort(randomAccessFile);
            entry.setFileNameLength(fileNameLen);
            entry.setExtraFieldLength(zipArchive.getDataIo().readShort(randomAccessFile));
            int fileCommentLen = zipArchive.getDataIo().readShort(randomAccessFile);
            // Skips disk number start, internal attributes and external attributes (2+2+4 bytes)
            // to reach the local header offset.
            randomAccessFile.skipBytes(8);
            entry.setLocalHeaderOffset((long) zipArchive.getDataIo().readInt(randomAccessFile));

            if (fileNameLen > 0) {
                byte[] bytes = new byte[fileNameLen];
                randomAccessFile.readFully(bytes);
                String fileName = decodeName(bytes);
                entry.setFileName(fileName);
            } else {
                throw new IOException(StringDecoder.decode(new byte[]{}, 0));
            }

            int extraLen = entry.getExtraFieldLength();
            // Skipping the variable-length extra field and comment leaves the pointer on the next
            // entry's signature.
            randomAccessFile.skipBytes(extraLen);
            if (fileCommentLen > 0) {
                randomAccessFile.skipBytes(fileCommentLen);
            }

            // read the extra field length from the entry's local file header
            long currentPos = randomAccessFile.getFilePointer();
            // 20 + 8 is byte 28 of the local header, after its fixed fields and 2-byte name
            // length.
            randomAccessFile.seek(entry.getLocalHeaderOffset() + 20 + 8);
            entry.setLocalExtraFieldLength(zipArchive.getDataIo().readShort(randomAccessFile));
            // Restoring the pointer is required; otherwise the next iteration would read its
            // signature from inside the local header.
            randomAccessFile.seek(currentPos);

            centralDirectoryEntries.add(entry);
        }

        centralDirectory.setEntries(centralDirectoryEntries);
        zipArchive.setCentralDirectory(centralDirectory);
    }

    public ZipArchive read(String apkPath) throws IOException {
        RandomAccessFile randomAccessFile = null;
        try {
            // The finally block closes the file whenever it was opened and ignores close errors,
            // so they cannot replace an exception from parsing.
            randomAccessFile = new RandomAccessFile(apkPath, StringDecoder.decode(new byte[]{}, 201));
            if (randomAccessFile.length() < 22) {
                throw new IOException(TextDecoder.decode(new byte[]{}, 31));
            }

            final ZipArchive zipArchive = new ZipArchive(apkPath);
            readEndRecord(randomAccessFile, zipArchive);

            // With zero entries the central directory is never read and is not set on the archive.
            if (zipArchive.getEndRecord().getEntryCount() != 0) {
                readCentralDirectory(randomAccessFile, zipArchive);
            }
            return zipArchive;
        } finally {
            if (randomAccessFile != null) {
                try {
                    randomAccessFile.close();
                } catch (IOException e) {
                }
            }
        }
    }

    private void readEndRecord(RandomAccessFile randomAccessFile, ZipArchive zipArchive) throws IOException {
        long endRecordOff = findEndRecord(randomAccessFile, zipArchive);
        randomAccessFile.seek(endRecordOff + 4);

        EndRecord endRecord = new EndRecord();
        // The seek above lands after the 4-byte signature; this skips disk number, directory-start
        // disk and this-disk entry count (2 bytes each) to reach the total entry count, and the 4
        // bytes skipped next are the directory size.
        randomAccessFile.skipBytes(6);
        int cdEntryCount = zipArchive.getDataIo().readShort(randomAccessFile);
        endRecord.setEntryCount(cdEntryCount);
        randomAccessFile.skipBytes(4);
        endRecord.setCentralDirOffset((long) zipArchive.getDataIo().readInt(randomAccessFile));

        zipArchive.setEndRecord(endRecord);
    }

    private String decodeName(byte[] fileNameBytes) {
        Charset charset = Charset.forName(StringDecoder.decode(new byte[]{}, 211));
        return new String(fileNameBytes, charset);
    }
}
