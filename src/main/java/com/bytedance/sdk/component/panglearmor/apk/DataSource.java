package com.bytedance.sdk.component.panglearmor.apk;

import java.io.IOException;
import java.nio.ByteBuffer;

/** A readable range of bytes (a file or a part of it). */
public interface DataSource {
    long size();

    ByteBuffer read(long offset, int length) throws IOException;

    DataSource sliceAsSource(long offset, long length);

    default DataSource slice(long offset, long length) {
        return sliceAsSource(offset, length);
    }
}
