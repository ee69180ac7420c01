package com.bytedance.sdk.openadsdk.codec;

public class PayloadEncoder {
    public static byte[] encode(byte[] p0, int p1) {
        return null;
    }

    public static void encode(String p0) {
    }
}
