/*
 * Reads 16- and 32-bit ZIP fields in little-endian order from a RandomAccessFile at its current
 * position, and writes them to any OutputStream.
 */
package com.bytedance.pangle.util.zipwriter;

import java.io.IOException;
import java.io.OutputStream;
import java.io.RandomAccessFile;

/** Little-endian reads and writes of ZIP record fields. */
public class ZipDataIo {
    public int readInt(RandomAccessFile file) throws IOException {
        int b0 = file.read();
        int b1 = file.read();
        int b2 = file.read();
        int b3 = file.read();
        // A byte of -1 at the end of the file makes the OR negative, so a short read throws
        // instead of yielding a wrong value.
        if ((b0 | b1 | b2 | b3) < 0) {
            throw new IOException("unexpected end of zip");
        }
        // Bytes 01 02 03 04 give 0x04030201; a top byte of 0x80 or more gives a negative int.
        return b0 | (b1 << 8) | (b2 << 16) | (b3 << 24);
    }

    public int readShort(RandomAccessFile file) throws IOException {
        int b0 = file.read();
        int b1 = file.read();
        if ((b0 | b1) < 0) {
            throw new IOException("unexpected end of zip");
        }
        return b0 | (b1 << 8);
    }

    public void writeInt(OutputStream out, int value) throws IOException {
        // OutputStream.write keeps only the low 8 bits, so each shift emits the next byte without
        // masking.
        out.write(value);
        out.write(value >>> 8);
        out.write(value >>> 16);
        out.write(value >>> 24);
    }

    public void writeShort(OutputStream out, int value) throws IOException {
        out.write(value);
        out.write(value >>> 8);
    }
}
