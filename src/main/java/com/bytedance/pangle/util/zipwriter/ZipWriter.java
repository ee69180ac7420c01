/*
 * Serializes a ZipArchive's central directory and a 22-byte end record into memory, then writes
 * both at the RandomAccessFile's current pointer in one write. Entry headers are rebuilt from
 * CentralDirEntry fields, with zero versions, flags, attributes and comment, a fixed time and
 * date, and a zero-filled extra field of the recorded length. The pointer at entry and the
 * buffered directory size become the offset and size stored in the end record.
 */
package com.bytedance.pangle.util.zipwriter;

import com.bytedance.pangle.util.align.zipmodel.CentralDirEntry;
import com.bytedance.pangle.util.align.zipmodel.ZipArchive;
import com.strings.cipher.runtime.TextDecoder;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.nio.charset.Charset;
import java.util.List;

import app.text.crypto.strings.runtime.StringDecoder;

public class ZipWriter {

    public void write(ZipArchive zipArchive, RandomAccessFile randomAccessFile) throws IOException {
        if (zipArchive == null || randomAccessFile == null) {
            throw new IOException(StringDecoder.decode(new byte[]{}, 166));
        }
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            // Captured before anything is written, this pointer becomes the central directory
            // offset, so the file must be positioned right after the last entry's data; the int
            // cast keeps the low 32 bits for the 4-byte field.
            long currentPosition = randomAccessFile.getFilePointer();
            writeCentralDirectory(zipArchive, byteArrayOutputStream);
            // size() is taken before the end record is appended, so it is the directory length
            // alone; each header is 46 bytes plus name and extra field, e.g. names of 10 and 12
            // bytes give 114.
            writeEndRecord(zipArchive, byteArrayOutputStream.size(), (int) currentPosition, byteArrayOutputStream);
            randomAccessFile.write(byteArrayOutputStream.toByteArray());
        } finally {
            if (byteArrayOutputStream != null) {
                byteArrayOutputStream.close();
            }
        }
    }

    private void writeCentralDirectory(ZipArchive zipArchive, ByteArrayOutputStream byteArrayOutputStream) throws IOException {
        if (zipArchive.getCentralDirectory() == null || zipArchive.getCentralDirectory().getEntries() == null ||
                zipArchive.getCentralDirectory().getEntries().size() <= 0) {
            return;
        }

        List<CentralDirEntry> centralDirEntries = zipArchive.getCentralDirectory().getEntries();
        for (CentralDirEntry entry : centralDirEntries) {
            writeCentralDirectoryEntry(entry, byteArrayOutputStream, zipArchive.getDataIo());
        }
    }

    private void writeCentralDirectoryEntry(CentralDirEntry dirEntry, ByteArrayOutputStream byteArrayOutputStream, ZipDataIo zipDataIo) throws IOException {
        if (dirEntry == null) {
            throw new IOException(StringDecoder.decode(new byte[]{}, 51));
        }

        // Two zero bytes, written four times below for disk number start, internal attributes and
        // external attributes.
        byte[] tmpBuff = new byte[2];

        // central directory file header signature
        zipDataIo.writeInt((OutputStream) byteArrayOutputStream, 33639248);
        // version made by, version needed, flags
        zipDataIo.writeShort(byteArrayOutputStream, 0);
        zipDataIo.writeShort(byteArrayOutputStream, 0);
        zipDataIo.writeShort(byteArrayOutputStream, 0);
        zipDataIo.writeShort(byteArrayOutputStream, dirEntry.getCompressionMethod());
        // fixed modification time and date
        zipDataIo.writeShort(byteArrayOutputStream, 2081);
        zipDataIo.writeShort(byteArrayOutputStream, 545);
        zipDataIo.writeInt((OutputStream) byteArrayOutputStream, (int) dirEntry.getCrc());
        zipDataIo.writeInt((OutputStream) byteArrayOutputStream, (int) dirEntry.getCompressedSize());
        zipDataIo.writeInt((OutputStream) byteArrayOutputStream, (int) dirEntry.getUncompressedSize());

        byte[] fileNameBytes = new byte[0];
        // A null or blank name writes a zero length and no name bytes.
        if (dirEntry.getFileName() != null && dirEntry.getFileName().trim().length() > 0) {
            fileNameBytes = encodeName(dirEntry.getFileName());
        }
        // The length field counts encoded bytes, not characters, so multi-byte names match the
        // bytes written after the header.
        zipDataIo.writeShort(byteArrayOutputStream, fileNameBytes.length);

        int extraFieldSize = dirEntry.getExtraFieldLength();
        zipDataIo.writeShort(byteArrayOutputStream, extraFieldSize);
        // File comment length is always 0, matching the absence of a comment after the name.
        zipDataIo.writeShort(byteArrayOutputStream, 0);

        byteArrayOutputStream.write(tmpBuff);
        byteArrayOutputStream.write(tmpBuff);
        byteArrayOutputStream.write(tmpBuff);
        byteArrayOutputStream.write(tmpBuff);

        zipDataIo.writeInt((OutputStream) byteArrayOutputStream, (int) dirEntry.getLocalHeaderOffset());
        if (fileNameBytes.length > 0) {
            byteArrayOutputStream.write(fileNameBytes);
        }
        if (extraFieldSize > 0) {
            // The extra field is emitted as that many zero bytes, keeping the declared length
            // consistent with the bytes that follow.
            byteArrayOutputStream.write(new byte[extraFieldSize]);
        }
    }

    /**
     * Disk numbers are 0, both entry counts equal the list size, and the comment length is 0, so
     * the record is exactly 22 bytes and ZipReader's first check at length-22 finds it when
     * nothing follows.
     */
    private void writeEndRecord(ZipArchive zipArchive, int centralDirEntrySize, int startCd, ByteArrayOutputStream byteArrayOutputStream) throws IOException {
        zipArchive.getDataIo().writeInt((OutputStream) byteArrayOutputStream, 101010256);
        zipArchive.getDataIo().writeShort(byteArrayOutputStream, 0);
        zipArchive.getDataIo().writeShort(byteArrayOutputStream, 0);
        int cdLength = zipArchive.getCentralDirectory().getEntries().size();
        zipArchive.getDataIo().writeShort(byteArrayOutputStream, cdLength);
        zipArchive.getDataIo().writeShort(byteArrayOutputStream, cdLength);
        zipArchive.getDataIo().writeInt((OutputStream) byteArrayOutputStream, centralDirEntrySize);
        zipArchive.getDataIo().writeInt((OutputStream) byteArrayOutputStream, startCd);
        zipArchive.getDataIo().writeShort(byteArrayOutputStream, 0);
    }

    private byte[] encodeName(String fileName) {
        Charset charset = Charset.forName(TextDecoder.decode(new byte[]{}, 192));
        return fileName.getBytes(charset);
    }
}
