package com.bytedance.sdk.openadsdk.webcache.zip;

import java.io.ByteArrayInputStream;

public class CacheFileUtils {
    public static void deleteDir(String p0) {
    }

    public static byte[] readBytes(String p0) {
        return null;
    }

    public static void saveStream(ByteArrayInputStream p0, String p1, String p2, int p3) {
    }
}
