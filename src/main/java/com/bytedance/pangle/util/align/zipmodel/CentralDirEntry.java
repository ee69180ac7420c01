/*
 * Holds one zip entry's central directory fields and computes its local entry layout from them.
 * The header size is the fixed 30 bytes plus the name length plus the padding, and the total size
 * adds the compressed data. An aligner can change the padding with setLocalExtraFieldLength or
 * setPaddingSize and move the entry with setNewOffset, then read the new sizes back.
 */
package com.bytedance.pangle.util.align.zipmodel;

/**
 * A central directory entry and the layout of its local entry: a 30-byte header (the extra field
 * length at offset 28), the name, the extra field (padding), then the data.
 */
public class CentralDirEntry {
    private static final int LOCAL_HEADER_SIZE = 30;
    /**
     * The offset, within the 30-byte local header, of the two-byte extra field length that holds
     * the padding length.
     */
    private static final int EXTRA_LENGTH_OFFSET = 28;
    private int compressionMethod;
    private long crc;
    private long compressedSize;
    private long uncompressedSize;
    private int fileNameLength;
    /**
     * This is the central directory's extra length and is kept apart from paddingSize, the local
     * one. getHeaderSize uses only paddingSize.
     */
    private int extraFieldLength;
    private int paddingSize;
    private long localHeaderOffset;
    private String fileName;

    public int getCompressionMethod() {
        return compressionMethod;
    }

    public void setCompressionMethod(int compressionMethod) {
        this.compressionMethod = compressionMethod;
    }

    public long getCrc() {
        return crc;
    }

    public void setCrc(long crc) {
        this.crc = crc;
    }

    public long getCompressedSize() {
        return compressedSize;
    }

    public void setCompressedSize(long compressedSize) {
        this.compressedSize = compressedSize;
    }

    public long getUncompressedSize() {
        return uncompressedSize;
    }

    public void setUncompressedSize(long uncompressedSize) {
        this.uncompressedSize = uncompressedSize;
    }

    public void setFileNameLength(int fileNameLength) {
        this.fileNameLength = fileNameLength;
    }

    public int getExtraFieldLength() {
        return extraFieldLength;
    }

    public void setExtraFieldLength(int extraFieldLength) {
        this.extraFieldLength = extraFieldLength;
    }

    /** The local entry's extra field, which the aligner uses as padding. */
    public void setLocalExtraFieldLength(int length) {
        // Writes the same field as setPaddingSize, so the two setters are interchangeable.
        this.paddingSize = length;
    }

    public int getPaddingSize() {
        return paddingSize;
    }

    public void setPaddingSize(int paddingSize) {
        this.paddingSize = paddingSize;
    }

    public long getLocalHeaderOffset() {
        return localHeaderOffset;
    }

    public void setLocalHeaderOffset(long localHeaderOffset) {
        this.localHeaderOffset = localHeaderOffset;
    }

    /** Where the entry starts in the rewritten file. */
    public void setNewOffset(long offset) {
        // Overwrites localHeaderOffset, so the entry's earlier offset is lost after the move.
        this.localHeaderOffset = offset;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getName() {
        return fileName;
    }

    public int getExtraLengthOffset() {
        return EXTRA_LENGTH_OFFSET;
    }

    /**
     * Between the fixed header and the padding there is only the name.
     */
    public int getBytesBeforePadding() {
        return fileNameLength;
    }

    public long getBytesAfterPadding() {
        return compressedSize;
    }

    public int getHeaderSize() {
        // Example: a name length of 20 and padding of 6 give 30 + 20 + 6 = 56 bytes before the
        // data.
        return LOCAL_HEADER_SIZE + fileNameLength + paddingSize;
    }

    public long getTotalSize() {
        // Adding a compressed size of 1000 to that 56 gives 1056 bytes for the local entry. No
        // data descriptor is counted.
        return getHeaderSize() + compressedSize;
    }
}
