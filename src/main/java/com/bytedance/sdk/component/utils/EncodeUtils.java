package com.bytedance.sdk.component.utils;

public class EncodeUtils {
    public static String decode(String p0) {
        return null;
    }

    public static String encode(String p0) {
        return null;
    }
}
