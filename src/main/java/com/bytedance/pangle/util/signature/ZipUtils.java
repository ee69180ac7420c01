/*
 * Finds the ZIP end of central directory record at the tail of a file and reads the central
 * directory size and offset from it. locateEndRecord first reads only the last 22 bytes, which is
 * the case with no archive comment, and falls back to a window sized for the longest comment.
 * searchEndRecordInWindow fills a little-endian buffer from the file end, and findEndRecordOffset
 * scans it. The result pairs a buffer sliced to begin at the record with the record's absolute
 * file offset.
 */
package com.bytedance.pangle.util.signature;

import android.util.Pair;

import com.strings.cipher.runtime.TextDecoder;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.zip.ZipFile;

import app.text.crypto.strings.runtime.StringDecoder;

public class ZipUtils {

    /**
     * Tries comment lengths from 0 upward, so candidates move from the buffer end toward its
     * start, and accepts the first offset whose signature matches and whose comment-length field
     * at offset+20 equals the bytes after the 22-byte record; with capacity 30, length 0 tests
     * offset 8 and length 8 tests offset 0.
     */
    private static int findEndRecordOffset(ByteBuffer eocd) {
        checkLittleEndian(eocd);
        int limit = eocd.capacity();
        if (limit < 22) {
            return -1;
        }
        int maxCommentLen = Math.min(limit - 22, 65535);
        for (int commentLen = 0; commentLen <= maxCommentLen; ++commentLen) {
            int eoCDRecordOffset = limit - (22 + commentLen);
            int readSig = eocd.getInt(eoCDRecordOffset);
            if ((readSig == 101010256)
                    && (readUnsignedShort(eocd, eoCDRecordOffset + 20) == commentLen)) {
                return eoCDRecordOffset;
            }
        }
        return -1;
    }

    private static void checkLittleEndian(ByteBuffer endRecord) {
        // Every field read uses the buffer's own byte order, so any other order is rejected.
        if (endRecord.order() != ByteOrder.LITTLE_ENDIAN) {
            throw new IllegalArgumentException(TextDecoder.decode(new byte[]{}, 82));
        }
    }

    public static long getCentralDirectorySize(ByteBuffer eocd) {
        checkLittleEndian(eocd);
        return readUnsignedInt(eocd, eocd.position() + 12);
    }

    public static Pair<ByteBuffer, Long> locateEndRecord(RandomAccessFile file) throws IOException {
        Pair<ByteBuffer, Long> candidatePair = null;
        // A file under 22 bytes cannot hold the record; null is returned, as it is when neither
        // pass finds one.
        if (file.length() < 22) {
            return candidatePair;
        }
        candidatePair = searchEndRecordInWindow(file, 0);
        if (candidatePair != null) {
            return candidatePair;
        }
        candidatePair = searchEndRecordInWindow(file, 65535);
        return candidatePair;
    }

    private static long readUnsignedInt(ByteBuffer eocd, int offset) {
        // Masking widens the signed int to its unsigned value, e.g. -1 becomes 4294967295.
        return eocd.getInt(offset) & 0xffffffffL;
    }

    private static Pair<ByteBuffer, Long> searchEndRecordInWindow(RandomAccessFile file, int commentLen) throws IOException {
        if ((commentLen < 0) || (commentLen > 65535)) {
            throw new IllegalArgumentException(StringDecoder.decode(new byte[]{}, 28).concat(String.valueOf(commentLen)));
        }
        long fileSize = file.length();
        if (fileSize < 22) {
            return null;
        }
        // The window is clamped to the file: fileSize 100 with commentLen 65535 gives a 100-byte
        // buffer read from offset 0.
        int maxCommentLen = (int) Math.min(commentLen, fileSize - 22);
        ByteBuffer buffer = ByteBuffer.allocate(22 + maxCommentLen);
        buffer.order(ByteOrder.LITTLE_ENDIAN);
        long windowStart = fileSize - buffer.capacity();
        file.seek(windowStart);
        file.readFully(buffer.array(), buffer.arrayOffset(), buffer.capacity());
        int eocdirOffset = findEndRecordOffset(buffer);
        if (eocdirOffset == -1) {
            return null;
        }
        ((Buffer) buffer).position(eocdirOffset);
        ByteBuffer eocd = buffer.slice();
        // slice() does not carry over the byte order, so it is set again before the getters check
        // it.
        eocd.order(ByteOrder.LITTLE_ENDIAN);
        return Pair.create(eocd, windowStart + eocdirOffset);
    }

    // Checks for the ZIP64 end of central directory locator signature 20 bytes before the given offset.
    public static final boolean isEndRecordAt(RandomAccessFile file, long offset) throws IOException {
        long possibleMagicOffset = offset - 20L;
        if (possibleMagicOffset < 0) {
            return false;
        }
        file.seek(possibleMagicOffset);
        return file.readInt() == 1347094023;
    }

    public static long getCentralDirectoryOffset(ByteBuffer eocd) {
        checkLittleEndian(eocd);
        return readUnsignedInt(eocd, eocd.position() + 16);
    }

    private static int readUnsignedShort(ByteBuffer eocd, int position) {
        return eocd.getShort(position) & 0xffff;
    }

    public static void closeQuietly(ZipFile closeable) {
        if (null == closeable) {
            return;
        }
        try {
            closeable.close();
        } catch (Throwable e) {
        }
    }

}
