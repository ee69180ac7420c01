package com.bytedance.sdk.openadsdk.bridge.version;

public class VersionChecker {
    public static void isSupported(Object p0) {
    }
}
