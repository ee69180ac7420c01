/*
 * Exposes a bounded window of a FileChannel as a DataSource, with every offset taken relative to
 * the window's start. Slicing nests windows by adding offsets, so all slices share one channel and
 * its file position. Each read is checked by checkRange against size() before the channel is
 * touched. read allocates a fresh buffer and delegates to readInto, which positions and reads
 * under a lock on the shared channel.
 */
package com.bytedance.sdk.component.panglearmor.apk;

import com.strings.crypto.decode.StringDecoder;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.BufferOverflowException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

import app.text.crypto.strings.cipher.StringCipher;

public class FileChannelSlice implements DataSource {
    private final FileChannel channel;
    /**
     * Absolute start of this window within the channel, whereas method arguments are relative to
     * it.
     */
    private final long offset;
    private final long length;

    public FileChannelSlice(FileChannel channel, long offset, long length) {
        if (offset < 0L) {
            throw new IndexOutOfBoundsException(StringCipher.decode(new byte[]{}, 128).concat(String.valueOf(offset)));
        } else if (length < 0L) {
            throw new IndexOutOfBoundsException(StringDecoder.decode(new byte[]{}, 66).concat(String.valueOf(length)));
        } else {
            this.channel = channel;
            this.offset = offset;
            this.length = length;
        }
    }

    /**
     * Offsets compose, so a window at 100 sliced with (20, 30) becomes a window at 120 of length
     * 30; asking for the full range returns this same object.
     */
    public FileChannelSlice slice(long offset, long length) {
        long boundLen = this.size();
        checkRange(offset, length, boundLen);
        return offset == 0L && length == boundLen ? this : new FileChannelSlice(this.channel, this.offset + offset, length);
    }

    @Override
    public DataSource sliceAsSource(long offset, long length) {
        return this.slice(offset, length);
    }

    // A length of -1 means the slice covers the whole channel.
    @Override
    public long size() {
        long size = this.length;
        if (size == -1L) {
            size = 0L;
            // If the channel size cannot be read, size() reports 0, so any non-empty range then
            // fails checkRange.
            try {
                size = this.channel.size();
            } catch (IOException e) {
                return size;
            }
        }

        return size;
    }

    /**
     * Reads exactly length bytes starting at srcOffset into dest from its current position,
     * advancing that position by length; a length of 0 returns without reading.
     */
    public void readInto(long srcOffset, int length, ByteBuffer dest) throws IOException {
        checkRange(srcOffset, length, this.size());
        if (length != 0) {
            if (length > dest.remaining()) {
                throw new BufferOverflowException();
            }

            // Converts the window-relative offset to a channel position.
            long absoluteOffset = this.offset + srcOffset;
            int oldLimit = dest.limit();

            // Narrowing the limit to position + length makes channel.read stop after the requested
            // bytes even when dest has more room; the finally block restores the caller's limit.
            try {
                ((Buffer) dest).limit(dest.position() + length);

                while (length > 0) {
                    // Positioning and reading are two separate calls on a channel shared by every
                    // slice, so both happen under one lock to keep another thread from moving the
                    // position in between.
                    synchronized (this.channel) {
                        this.channel.position(absoluteOffset);
                        int numRead = this.channel.read(dest);
                        absoluteOffset += (long) numRead;
                        length -= numRead;
                    }
                }
            } finally {
                ((Buffer) dest).limit(oldLimit);
            }

        }
    }

    @Override
    public ByteBuffer read(long offset, int length) throws IOException {
        if (length < 0) {
            throw new IndexOutOfBoundsException(StringCipher.decode(new byte[]{}, 87).concat(String.valueOf(length)));
        } else {
            ByteBuffer buffer = ByteBuffer.allocate(length);
            // After readInto the position sits at length, so the flip below makes the buffer
            // readable from 0 to length.
            this.readInto(offset, length, buffer);
            ((Buffer) buffer).flip();
            return buffer;
        }
    }

    /**
     * Rejects negative values, an offset past the end, a sum that overflows, or an end past
     * boundLen; for example offset 10 and length 5 against boundLen 12 gives an end of 15 and
     * throws.
     */
    private static void checkRange(long offset, long length, long boundLen) {
        if (offset < 0L) {
            throw new IndexOutOfBoundsException(StringCipher.decode(new byte[]{}, 63).concat(String.valueOf(offset)));
        } else if (length < 0L) {
            throw new IndexOutOfBoundsException(StringDecoder.decode(new byte[]{}, 11).concat(String.valueOf(length)));
        } else if (offset > boundLen) {
            throw new IndexOutOfBoundsException((new StringBuilder(StringDecoder.decode(new byte[]{}, 138))).append(offset).append(StringDecoder.decode(new byte[]{}, 252)).append(boundLen).append(StringCipher.decode(new byte[]{}, 194)).toString());
        } else {
            long limit = offset + length;
            // A wrapped sum shows up as a value smaller than offset, since length is already known
            // to be non-negative.
            if (limit < offset) {
                throw new IndexOutOfBoundsException((new StringBuilder(StringDecoder.decode(new byte[]{}, 29))).append(offset).append(StringDecoder.decode(new byte[]{}, 196)).append(length).append(StringDecoder.decode(new byte[]{}, 187)).toString());
            } else if (limit > boundLen) {
                throw new IndexOutOfBoundsException((new StringBuilder(StringDecoder.decode(new byte[]{}, 131))).append(offset).append(StringCipher.decode(new byte[]{}, 15)).append(length).append(StringDecoder.decode(new byte[]{}, 105)).append(boundLen).append(StringCipher.decode(new byte[]{}, 94)).toString());
            }
        }
    }
}
