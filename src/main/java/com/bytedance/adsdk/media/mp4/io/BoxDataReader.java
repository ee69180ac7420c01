/*
 * A cursor over a byte array: every read starts at pos and advances it, and need checks the length
 * first, so a read past the end throws EOFException without moving pos.
 */
package com.bytedance.adsdk.media.mp4.io;

import java.io.EOFException;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/** Reads an MP4-style box stream from bytes: big-endian numbers, four-character codes, signatures. */
public class BoxDataReader {
    private final byte[] data;
    private int pos;

    public BoxDataReader(byte[] data) {
        this.data = data;
    }

    public int position() {
        return pos;
    }

    public int remaining() {
        return data.length - pos;
    }

    private void need(int n) throws IOException {
        // A negative count also fails, so skip(-4) cannot move the cursor back.
        if (n < 0 || remaining() < n) {
            throw new EOFException("need " + n + " bytes at " + pos + ", have " + remaining());
        }
    }

    public byte readByte() throws IOException {
        need(1);
        return data[pos++];
    }

    public short readShort() throws IOException {
        need(2);
        // Masking with 0xff stops sign extension: bytes 0xFF 0xFE give 0xFFFE, which the cast
        // makes -2, while 0x01 0x02 give 258.
        short v = (short) (((data[pos] & 0xff) << 8) | (data[pos + 1] & 0xff));
        pos += 2;
        return v;
    }

    public int readInt() throws IOException {
        need(4);
        int v = ((data[pos] & 0xff) << 24) | ((data[pos + 1] & 0xff) << 16) | ((data[pos + 2] & 0xff) << 8) | (data[pos + 3] & 0xff);
        pos += 4;
        return v;
    }

    /** A box type: four characters read as one big-endian int. */
    public int readFourCC() throws IOException {
        // The four bytes of "ftyp" read as 0x66747970.
        return readInt();
    }

    public int read(byte[] buffer, int offset, int length) throws IOException {
        // Unlike the other reads it copies what is left instead of throwing, so it can return
        // fewer bytes than asked, or 0 at the end.
        int n = Math.min(length, remaining());
        System.arraycopy(data, pos, buffer, offset, n);
        pos += n;
        return n;
    }

    public void skip(int n) throws IOException {
        need(n);
        pos += n;
    }

    /** Whether the next bytes are the given signature; if so they are consumed. */
    public boolean matches(String signature) {
        byte[] sig = signature.getBytes(StandardCharsets.US_ASCII);
        // A mismatch or too few bytes consumes nothing, so the caller can try another signature at
        // the same position.
        if (remaining() < sig.length) {
            return false;
        }
        for (int i = 0; i < sig.length; i++) {
            if (data[pos + i] != sig[i]) {
                return false;
            }
        }
        pos += sig.length;
        return true;
    }
}
