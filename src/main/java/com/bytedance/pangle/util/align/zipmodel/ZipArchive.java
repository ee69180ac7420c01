/*
 * Holds the state of one ZIP file while it is aligned. That state is the file, a field reader and
 * writer kept for the archive's lifetime, and the end record and central directory. Those two
 * start null and are filled by callers through the setters once they have been read.
 */
package com.bytedance.pangle.util.align.zipmodel;

import com.bytedance.pangle.util.zipwriter.ZipDataIo;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/** A ZIP file as read for aligning: its end record and central directory. */
public class ZipArchive {
    private final File file;
    private final ZipDataIo dataIo = new ZipDataIo();
    private EndRecord endRecord;
    private CentralDirectory centralDirectory;

    public ZipArchive(String path) {
        this.file = new File(path);
    }

    public File getFile() {
        return file;
    }

    public ZipDataIo getDataIo() {
        return dataIo;
    }

    public EndRecord getEndRecord() {
        return endRecord;
    }

    public void setEndRecord(EndRecord endRecord) {
        this.endRecord = endRecord;
    }

    public CentralDirectory getCentralDirectory() {
        return centralDirectory;
    }

    public void setCentralDirectory(CentralDirectory centralDirectory) {
        this.centralDirectory = centralDirectory;
    }

    /**
     * Each call returns a new writer, which holds no state.
     */
    public ExtraFieldWriter getExtraFieldWriter() {
        return new ExtraFieldWriter();
    }

    /** Writes a local entry's new extra field length (little-endian). */
    public static final class ExtraFieldWriter {
        /**
         * Writes the two-byte field at the file's current position, low byte first: 0x0123 writes
         * 0x23 then 0x01, and bits above the low 16 are dropped.
         */
        public void write(RandomAccessFile file, int length) throws IOException {
            file.write(length & 0xff);
            file.write((length >>> 8) & 0xff);
        }
    }
}
