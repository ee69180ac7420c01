package com.bytedance.pangle.util.align.zipmodel;

/** The end-of-central-directory record: entry count and where the central directory starts. */
public class EndRecord {
    private int entryCount;
    private long centralDirOffset;

    public int getEntryCount() {
        return entryCount;
    }

    public void setEntryCount(int entryCount) {
        this.entryCount = entryCount;
    }

    public long getCentralDirOffset() {
        return centralDirOffset;
    }

    public void setCentralDirOffset(long centralDirOffset) {
        this.centralDirOffset = centralDirOffset;
    }
}
