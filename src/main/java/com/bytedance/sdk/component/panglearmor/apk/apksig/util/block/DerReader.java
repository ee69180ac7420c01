package com.bytedance.sdk.component.panglearmor.apk.apksig.util.block;

import com.bytedance.sdk.component.panglearmor.apk.DataSource;
import com.bytedance.sdk.component.panglearmor.apk.apksig.model.SigningBlock;
import com.bytedance.sdk.component.panglearmor.apksig.SigningBlockParser;

import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Reads the APK signing block: length-prefixed (uint32, little-endian) sequences and byte strings,
 * and the ID-value pairs of the block.
 */
public final class DerReader {
    private DerReader() {
    }

    /** The value of one ID-value pair of the signing block. */
    public static final class Block {
        public final int id;
        public final ByteBuffer buffer;

        Block(int id, ByteBuffer buffer) {
            this.id = id;
            this.buffer = buffer;
        }
    }

    /** The next length-prefixed part of the buffer; the buffer moves past it. */
    public static ByteBuffer readSequence(ByteBuffer source) throws Exception {
        source.order(ByteOrder.LITTLE_ENDIAN);
        if (source.remaining() < 4) {
            throw new BufferUnderflowException();
        }
        int length = source.getInt();
        if (length < 0 || length > source.remaining()) {
            throw new Exception("length " + length + " beyond the remaining " + source.remaining());
        }
        ByteBuffer part = source.slice();
        part.limit(length);
        part.order(ByteOrder.LITTLE_ENDIAN);
        source.position(source.position() + length);
        return part;
    }

    public static byte[] readOctets(ByteBuffer source) throws Exception {
        ByteBuffer part = readSequence(source);
        byte[] bytes = new byte[part.remaining()];
        part.get(bytes);
        return bytes;
    }

    /** The pair with this id in the APK signing block (the block lies just before the central directory). */
    public static Block findSigningBlock(DataSource apk, SigningBlock zipSections, int id) throws Exception {
        DataSource block = SigningBlockParser.locateSigningBlock(apk, zipSections).getSource();
        ByteBuffer buf = block.read(0, (int) block.size());
        buf.order(ByteOrder.LITTLE_ENDIAN);
        // 8-byte size, the pairs, 8-byte size and 16-byte magic at the end
        buf.position(8);
        buf.limit(buf.capacity() - 24);
        ByteBuffer pairs = buf.slice();
        pairs.order(ByteOrder.LITTLE_ENDIAN);
        while (pairs.remaining() >= 8) {
            long pairLength = pairs.getLong();
            if (pairLength < 4 || pairLength > pairs.remaining()) {
                throw new Exception("bad pair length " + pairLength);
            }
            int pairId = pairs.getInt();
            int valueLength = (int) (pairLength - 4);
            if (pairId == id) {
                ByteBuffer value = pairs.slice();
                value.limit(valueLength);
                value.order(ByteOrder.LITTLE_ENDIAN);
                return new Block(pairId, value);
            }
            pairs.position(pairs.position() + valueLength);
        }
        throw new Exception("no signing block pair " + Integer.toHexString(id));
    }
}
