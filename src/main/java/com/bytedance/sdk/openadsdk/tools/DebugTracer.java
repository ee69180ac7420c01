package com.bytedance.sdk.openadsdk.tools;

public class DebugTracer {
    private static boolean enabled;

    public static void flush() {
    }

    public static boolean isEnabled() {
        return enabled;
    }

    public static void log(int p0, String p1) {
    }

    public static void printAndLog(int p0, String p1) {
    }

    public static void trace(int p0, Object p1) {
    }

    public static void trace(int p0, Object p1, Object p2) {
    }
}
