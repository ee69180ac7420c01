package com.bytedance.pangle.res.binary;

import java.io.IOException;

/** Reads past a string pool chunk of the resource table (type, header size, size, then its body). */
public final class ConfigReader {
    private ConfigReader() {
    }

    public static void read(DataReader input) throws IOException {
        input.readShort();
        input.readShort();
        int size = input.readInt();
        input.skipBytes(size - 8);
    }
}
