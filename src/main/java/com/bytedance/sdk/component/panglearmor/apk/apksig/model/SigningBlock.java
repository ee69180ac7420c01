/*
 * Holds where a ZIP's central directory lies, its size, the end record's comment length and file
 * offset, and the end record's own bytes. Each value is fixed at construction, and the getters
 * hand back the same fields.
 */
package com.bytedance.sdk.component.panglearmor.apk.apksig.model;

import java.nio.ByteBuffer;

/** Where the ZIP central directory and its end record lie, read from the end record. */
public class SigningBlock {
    private final long centralDirOffset;
    private final long centralDirSize;
    private final int commentLength;
    private final long eocdOffset;
    /**
     * ZipFieldReader reads such a buffer's central directory size at byte 12, its offset at byte
     * 16 and its comment length at byte 20.
     */
    private final ByteBuffer eocd;

    public SigningBlock(long centralDirOffset, long centralDirSize, int commentLength, long eocdOffset, ByteBuffer eocd) {
        this.centralDirOffset = centralDirOffset;
        this.centralDirSize = centralDirSize;
        this.commentLength = commentLength;
        this.eocdOffset = eocdOffset;
        this.eocd = eocd;
    }

    public long getCentralDirOffset() {
        return centralDirOffset;
    }

    public long getCentralDirSize() {
        return centralDirSize;
    }

    public int getCommentLength() {
        return commentLength;
    }

    public long getEocdOffset() {
        return eocdOffset;
    }

    public ByteBuffer getEocd() {
        return eocd;
    }
}
