/*
 * Reads from the PositionInputStream of a Source and builds little-endian values one byte at a
 * time. Every read goes through readUnsignedByte, so running out of input throws EOFException
 * instead of returning a partial value. getPosition exposes the stream's byte count, which
 * EntryRewriter uses as the offset of the next value.
 */
package com.bytedance.pangle.res.binary;

import java.io.EOFException;
import java.io.IOException;

/** Reads the little-endian fields of a compiled resource table. */
public class DataReader {
    private final PositionInputStream in;

    public DataReader(Source source) {
        this.in = source.in;
    }

    public int getPosition() {
        return in.getPosition();
    }

    public int readUnsignedByte() throws IOException {
        int b = in.read();
        if (b < 0) {
            throw new EOFException();
        }
        return b;
    }

    public byte readByte() throws IOException {
        return (byte) readUnsignedByte();
    }

    public int readUnsignedShort() throws IOException {
        int lo = readUnsignedByte();
        // The low byte comes first: bytes 0x34 then 0x12 give 0x1234.
        return lo | (readUnsignedByte() << 8);
    }

    public short readShort() throws IOException {
        // The cast keeps the low 16 bits, so 0xFFFF reads as -1.
        return (short) readUnsignedShort();
    }

    public int readInt() throws IOException {
        int lo = readUnsignedShort();
        // Two shorts are read, low half first: bytes 01 00 00 80 give 0x80000001. The shift puts
        // the upper half's top bit in the sign bit, so a value above 0x7FFFFFFF comes out
        // negative.
        return lo | (readUnsignedShort() << 16);
    }

    public int[] readIntArray(int count) throws IOException {
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = readInt();
        }
        return values;
    }

    public void readFully(byte[] buffer) throws IOException {
        int off = 0;
        while (off < buffer.length) {
            // A read may return fewer bytes than asked for, so the loop continues until the buffer
            // is full or the stream ends.
            int n = in.read(buffer, off, buffer.length - off);
            if (n < 0) {
                throw new EOFException();
            }
            off += n;
        }
    }

    public void skipBytes(int n) throws IOException {
        // Skipping reads each byte, so the position stays exact and a short stream throws
        // EOFException. A count of zero or less skips nothing.
        for (int i = 0; i < n; i++) {
            readUnsignedByte();
        }
    }

    public void skipInt() throws IOException {
        skipBytes(4);
    }

    public void checkShort(short expected) throws IOException {
        short value = readShort();
        if (value != expected) {
            // The position in the message is the one just after the mismatched value.
            throw new IOException("expected " + expected + ", got " + value + " at " + getPosition());
        }
    }

    public void checkByte(byte expected) throws IOException {
        byte value = readByte();
        if (value != expected) {
            throw new IOException("expected " + expected + ", got " + value + " at " + getPosition());
        }
    }
}
