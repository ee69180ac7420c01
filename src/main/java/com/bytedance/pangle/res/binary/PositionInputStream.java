/*
 * Counts the bytes that pass through its reads and skips, which gives DataReader an offset into
 * the stream.
 */
package com.bytedance.pangle.res.binary;

import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/** An input stream that knows how many bytes it has read. */
public class PositionInputStream extends FilterInputStream {
    private int position;

    public PositionInputStream(InputStream in) {
        super(in);
    }

    public int getPosition() {
        return position;
    }

    @Override
    public int read() throws IOException {
        int b = super.read();
        // End of stream (-1) is not counted.
        if (b >= 0) {
            position++;
        }
        return b;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        // FilterInputStream.read(byte[]) calls this method, so whole-array reads are counted here
        // as well.
        int n = super.read(b, off, len);
        if (n > 0) {
            position += n;
        }
        return n;
    }

    @Override
    public long skip(long n) throws IOException {
        long skipped = super.skip(n);
        // The long returned by skip is cast to the int count.
        position += (int) skipped;
        return skipped;
    }
}
