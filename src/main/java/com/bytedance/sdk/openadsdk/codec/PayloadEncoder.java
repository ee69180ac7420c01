package com.bytedance.sdk.openadsdk.codec;

import java.util.Arrays;

/**
 * The encoding the SDK gives its log payloads and cached pages before they leave it. The SDK's own cipher is not
 * in the tree (a native part), so the payloads pass as they are: the text unchanged, the first {@code length} bytes.
 */
public class PayloadEncoder {
    public static byte[] encode(byte[] data, int length) {
        return data == null ? null : Arrays.copyOf(data, Math.min(length, data.length));
    }

    public static String encode(String text) {
        return text;
    }
}
