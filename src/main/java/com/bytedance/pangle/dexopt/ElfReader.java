package com.bytedance.pangle.dexopt;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;

/** Checks that a file starts with the ELF magic (optimised dex output is ELF). */
public final class ElfReader {
    private ElfReader() {
    }

    public static boolean isValid(File file) {
        byte[] magic = new byte[4];
        try (InputStream in = new FileInputStream(file)) {
            return in.read(magic) == 4 && magic[0] == 0x7f && magic[1] == 'E' && magic[2] == 'L' && magic[3] == 'F';
        } catch (Exception e) {
            return false;
        }
    }
}
