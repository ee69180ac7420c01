/*
 * Finds and checks the regions of an APK that sit just before the ZIP central directory.
 * parseSigningBlock locates the end-of-central-directory record through ZipFieldReader. It reads
 * the central directory offset, size and comment length, checks that they stay at or below the
 * EOCD offset, and stores them in a SigningBlock. locateSigningBlock takes that SigningBlock and
 * works backwards from the central directory start, checking a 24-byte footer and a matching
 * header. It returns the block's start offset and a slice of the source.
 */
package com.bytedance.sdk.component.panglearmor.apksig;

import android.util.Pair;

import com.bytedance.sdk.component.panglearmor.apk.apksig.model.SigningBlock;
import com.bytedance.sdk.component.panglearmor.apk.apksig.model.SigningBlockException;
import com.bytedance.sdk.component.panglearmor.apk.apksig.util.zip.ZipFieldReader;
import com.bytedance.sdk.component.panglearmor.apk.DataSource;
import com.guard.text.codec.TextDecoder;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

import app.text.crypto.codec.strings.StringDecoder;

public class SigningBlockParser {
    public static SigningBlock parseSigningBlock(DataSource source) throws IOException, SigningBlockException {
        Pair<ByteBuffer, Long> pair = ZipFieldReader.findEocd(source);
        if (pair == null) {
            throw new SigningBlockException(TextDecoder.decode(new byte[]{}, 241));
        }

        ByteBuffer eocdBuf = pair.first;
        long eocdOffset = pair.second;

        // parse EOCD
        eocdBuf.order(ByteOrder.LITTLE_ENDIAN);
        long cdOffset = ZipFieldReader.readOffset(eocdBuf);
        if (cdOffset > eocdOffset) {
            throw new SigningBlockException(
                    TextDecoder.decode(new byte[]{}, 62) + cdOffset + StringDecoder.decode(new byte[]{}, 230) + eocdOffset);
        }

        long cdSize = ZipFieldReader.readSize(eocdBuf);
        // Example: offset 1000 with size 200 ends at 1200, which must not exceed eocdOffset.
        long cdEndOffset = cdOffset + cdSize;
        if (cdEndOffset > eocdOffset) {
            throw new SigningBlockException(
                    StringDecoder.decode(new byte[]{}, 231) + cdEndOffset + StringDecoder.decode(new byte[]{}, 36) + eocdOffset);
        }

        int commentLength = ZipFieldReader.readCommentLength(eocdBuf);
        return new SigningBlock(cdOffset, cdSize, commentLength, eocdOffset, eocdBuf);
    }

    public static SigningBlockLocation locateSigningBlock(DataSource src, SigningBlock signingBlock) throws IOException, Exception {
        // 1. Check central directory ends exactly where EOCD starts
        long cdStartOffset = signingBlock.getCentralDirOffset();
        long cdEndOffset = cdStartOffset + signingBlock.getCentralDirSize();
        long eocdStartOffs = signingBlock.getEocdOffset();
        // This is stricter than parseSigningBlock: a directory at 1000 with size 200 needs the
        // EOCD exactly at 1200, so any gap or overlap is rejected.
        if (cdEndOffset != eocdStartOffs) {
            throw new Exception(
                    TextDecoder.decode(new byte[]{}, 97) + cdEndOffset + TextDecoder.decode(new byte[]{}, 134) + eocdStartOffs);
        }

        // 2. Retrieve signing block using the offset
        if (cdStartOffset < 32) {
            throw new Exception(
                    StringDecoder.decode(new byte[]{}, 234) + cdStartOffset);
        }

        // 2.1 Retrieve signing block footer
        ByteBuffer footerBuf = src.read(cdStartOffset - 24, 24);
        // The footer is the 24 bytes just before the central directory, all little-endian: an
        // 8-byte size at 0, then two fixed 8-byte values at 8 and 16. The minimum of 32 checked
        // above covers this footer plus the 8-byte header read later.
        footerBuf.order(ByteOrder.LITTLE_ENDIAN);
        if ((footerBuf.getLong(8) != 2334950737559900225L) ||
                (footerBuf.getLong(16) != 3617552046287187010L)) {
            throw new Exception(
                    StringDecoder.decode(new byte[]{}, 45));
        }
        // The stored size excludes only the leading 8-byte size field, so it must cover at least
        // the 24 footer bytes. The upper bound keeps blockSize + 8 within int range for the cast
        // below.
        long blockSize = footerBuf.getLong(0);
        if (blockSize < footerBuf.capacity() || blockSize > Integer.MAX_VALUE - 8) {
            throw new Exception(
                    TextDecoder.decode(new byte[]{}, 70) + blockSize);
        }

        // 2.2. Check whether the signing block is just before central directory
        long expectedSigningBlockSize = (int) (blockSize + 8);
        // Example: a central directory at 5000 with blockSize 1000 gives a total of 1008 and a
        // start at 3992. A negative start means the footer claims more bytes than precede it.
        long expectedSigningBlockStartOffset = cdStartOffset - expectedSigningBlockSize;
        if (expectedSigningBlockStartOffset < 0) {
            throw new Exception(
                    StringDecoder.decode(new byte[]{}, 141) + expectedSigningBlockStartOffset);
        }

        // 2.3. Check whether the signing block exactly matches the location mentioned by the footer
        ByteBuffer headerBuf = src.read(expectedSigningBlockStartOffset, 8);
        headerBuf.order(ByteOrder.LITTLE_ENDIAN);
        // The first 8 bytes of the block repeat the size, and both copies must agree.
        long headerSize = headerBuf.getLong(0);
        if (headerSize != blockSize) {
            throw new Exception(
                    TextDecoder.decode(new byte[]{}, 111) + headerSize + TextDecoder.decode(new byte[]{}, 147) + blockSize);
        }

        // The slice runs from the leading size field through the footer, ending right at the
        // central directory start.
        return new SigningBlockLocation(
                expectedSigningBlockStartOffset,
                src.slice(expectedSigningBlockStartOffset, expectedSigningBlockSize)
        );
    }

    public static class SigningBlockLocation {
        private final DataSource source;
        private final long offset;

        public SigningBlockLocation(long offset, DataSource source) {
            this.offset = offset;
            this.source = source;
        }

        public DataSource getSource() {
            return source;
        }

        public long getOffset() {
            return offset;
        }
    }
}
