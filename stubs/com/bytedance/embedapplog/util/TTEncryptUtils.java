// Stand-in for the analytics SDK's request encryption, which its native library does (no .so is
// loaded here): it returns a copy of the input, unencrypted.
package com.bytedance.embedapplog.util;

import java.util.Arrays;

public final class TTEncryptUtils {
    private TTEncryptUtils() {
    }

    public static byte[] a(byte[] input, int length) {
        return input == null ? null : Arrays.copyOf(input, length);
    }
}
