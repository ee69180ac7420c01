/*
 * Splits an InputStream of US-ASCII bytes into lines, buffering 8192 bytes at a time. readLine
 * scans the buffer between pos and end for a '\n'. A line found wholly inside the buffer is
 * decoded straight from it. A line that crosses a refill is gathered in a ByteArrayOutputStream
 * across as many refills as it needs. Both paths drop one '\r' before the '\n'; reads and close
 * lock on the stream, and once close has cleared the buffer every readLine fails with an
 * IOException.
 */
package com.kwad.sdk.core.diskcache.reader;

import app.text.crypto.StringDecoder;

import com.kwad.sdk.crash.utils.Charsets;
import com.kwad.sdk.crash.utils.IoUtils;
import com.strings.codec.util.TextDecoder;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public final class LineReader implements Closeable {
    private int end;
    private int pos;
    private final InputStream in;
    private final Charset charset;
    private byte[] buf;

    public LineReader(InputStream inputStream, Charset charset) {
        this(inputStream, 8192, charset);
    }

    /**
     * Replaces the whole buffer contents and resets pos to 0; at end of stream it throws
     * EOFException and leaves pos and end as they were.
     */
    private void fillBuffer() throws IOException {
        InputStream inputStream = this.in;
        byte[] bArr = this.buf;
        int read = inputStream.read(bArr, 0, bArr.length);
        if (read == -1) {
            throw new EOFException();
        }
        this.pos = 0;
        this.end = read;
    }

    /**
     * Static accessor that lets the anonymous output stream inside readLine reach this reader's
     * charset.
     */
    public static Charset charsetOf(LineReader lineReader) {
        return lineReader.charset;
    }

    @Override
    public final void close() {
        synchronized (this.in) {
            // A null buffer marks the reader closed, so a second close does nothing.
            if (this.buf != null) {
                this.buf = null;
                IoUtils.closeQuietly(this.in);
            }
        }
    }

    public final String readLine() throws IOException {
        synchronized (this.in) {
            if (this.buf == null) {
                throw new IOException(TextDecoder.decode(new byte[]{}, 52));
            }
            // Everything buffered has been consumed, so the buffer is refilled before scanning; at
            // end of stream this throws EOFException instead of returning null.
            if (this.pos >= this.end) {
                fillBuffer();
            }
            int i2 = this.pos;
            while (i2 != this.end) {
                // Example: buffered bytes "ab\r\ncd" with pos 0 stop at the '\n' at index 3; index
                // 2 holds '\r', so the line is "ab" and pos moves to 4, the start of "cd". The i2
                // != pos test keeps the check from reading a byte that belongs to the previous
                // line.
                if (this.buf[i2] == 10) {
                    int i;
                    // leave out a '\r' right before the '\n'
                    if (i2 != this.pos && this.buf[i2 - 1] == 13) {
                        i = i2 - 1;
                    } else {
                        i = i2;
                    }
                    String line = new String(this.buf, this.pos, i - this.pos, this.charset.name());
                    this.pos = i2 + 1;
                    return line;
                }
                i2++;
            }
            // the line continues past the buffered data
            ByteArrayOutputStream out = new ByteArrayOutputStream(this.end - this.pos + 80) {
                @Override
                public final String toString() {
                    // A '\r' can arrive as the last byte of one refill and its '\n' as the first
                    // byte of the next, so the trailing '\r' is dropped here rather than during
                    // the scan.
                    int length = count > 0 && buf[count - 1] == 13 ? count - 1 : count;
                    try {
                        return new String(buf, 0, length, LineReader.charsetOf(LineReader.this).name());
                    } catch (UnsupportedEncodingException e) {
                        throw new AssertionError(e);
                    }
                }
            };
            while (true) {
                out.write(this.buf, this.pos, this.end - this.pos);
                // Marking the buffer consumed before refilling means that if fillBuffer throws,
                // the next readLine refills instead of returning bytes already copied into out; a
                // final line with no closing '\n' is lost along with the EOFException.
                this.end = -1;
                fillBuffer();
                int i4 = this.pos;
                while (i4 != this.end) {
                    if (this.buf[i4] == 10) {
                        if (i4 != this.pos) {
                            out.write(this.buf, this.pos, i4 - this.pos);
                        }
                        this.pos = i4 + 1;
                        return out.toString();
                    }
                    i4++;
                }
            }
        }
    }

    private LineReader(InputStream inputStream, int i, Charset charset) {
        if (inputStream == null || charset == null) {
            throw null;
        }
        // Only US-ASCII is accepted and any other charset throws IllegalArgumentException; a null
        // stream or charset reaches throw null, which raises NullPointerException.
        if (!charset.equals(Charsets.US_ASCII)) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 111));
        }
        this.in = inputStream;
        this.charset = charset;
        this.buf = new byte[8192];
    }
}
