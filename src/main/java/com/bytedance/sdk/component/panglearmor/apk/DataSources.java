/*
 * Opens a byte range of a RandomAccessFile, starting at offset and spanning length bytes, as a
 * DataSource over the file's channel.
 */
package com.bytedance.sdk.component.panglearmor.apk;

import java.io.RandomAccessFile;

public final class DataSources {
    private DataSources() {
    }

    public static DataSource open(RandomAccessFile file, long offset, long length) {
        return new FileChannelSlice(file.getChannel(), offset, length);
    }
}
