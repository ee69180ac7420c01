package com.bytedance.pangle.res.binary;

import java.io.IOException;

/** Rewrites the resource ids in an APK entry that the listener remaps. */
public final class EntryRewriter {
    private EntryRewriter() {
    }

    /** The offset in the data of the value the reader reads next. */
    public static int position(DataReader reader) {
        return reader.getPosition();
    }

    /** Writes the remapped id (little-endian) over the old one at the position. */
    public static void rewrite(byte[] data, int id, int position, Listener listener) {
        int newId = listener.remap(id);
        if (newId != id) {
            data[position] = (byte) newId;
            data[position + 1] = (byte) (newId >> 8);
            data[position + 2] = (byte) (newId >> 16);
            data[position + 3] = (byte) (newId >> 24);
        }
    }

    /** Rewrites an accepted resource table entry in place. */
    public static void rewrite(String name, byte[] data, Listener listener) throws IOException {
        if (listener.accepts(name) && name.endsWith(".arsc")) {
            new ChunkReader(data, listener).parse();
        }
    }
}
