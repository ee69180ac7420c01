/*
 * Finds the ZIP end-of-central-directory record and reads its fields. findEocd reads the file's
 * last 22 bytes plus up to 65535 comment bytes in one call. It then tries comment lengths from 0
 * upward and takes the first spot where the signature matches and the record's comment-length
 * field equals the bytes after it, so the record must end exactly at the file's end. The read
 * methods use absolute offsets and leave the buffer's position alone.
 */
package com.bytedance.sdk.component.panglearmor.apk.apksig.util.zip;

import android.util.Pair;

import com.bytedance.sdk.component.panglearmor.apk.DataSource;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/** Finds and reads the ZIP end-of-central-directory record (signature 0x06054b50, 22 bytes + comment). */
public final class ZipFieldReader {
    private static final int EOCD_MIN_SIZE = 22;
    private static final int EOCD_SIGNATURE = 0x06054b50;

    private ZipFieldReader() {
    }

    /** The record and its offset, or null when the source has none. */
    public static Pair<ByteBuffer, Long> findEocd(DataSource source) throws IOException {
        long size = source.size();
        if (size < EOCD_MIN_SIZE) {
            return null;
        }
        // A 100-byte file caps the comment at 78, so the tail read covers all 100 bytes.
        int maxComment = (int) Math.min(0xffff, size - EOCD_MIN_SIZE);
        int tailSize = EOCD_MIN_SIZE + maxComment;
        long tailStart = size - tailSize;
        ByteBuffer tail = source.read(tailStart, tailSize);
        tail.order(ByteOrder.LITTLE_ENDIAN);
        for (int commentLength = 0; commentLength <= maxComment; commentLength++) {
            int pos = tailSize - EOCD_MIN_SIZE - commentLength;
            if (tail.getInt(pos) == EOCD_SIGNATURE && (tail.getShort(pos + 20) & 0xffff) == commentLength) {
                ByteBuffer eocd = tail.duplicate();
                eocd.position(pos);
                eocd = eocd.slice();
                eocd.order(ByteOrder.LITTLE_ENDIAN);
                return Pair.create(eocd, tailStart + pos);
            }
        }
        return null;
    }

    public static long readOffset(ByteBuffer eocd) {
        return eocd.getInt(16) & 0xffffffffL;
    }

    public static long readSize(ByteBuffer eocd) {
        return eocd.getInt(12) & 0xffffffffL;
    }

    public static int readCommentLength(ByteBuffer eocd) {
        return eocd.getShort(20) & 0xffff;
    }
}
