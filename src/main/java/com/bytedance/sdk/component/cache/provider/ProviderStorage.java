package com.bytedance.sdk.component.cache.provider;

public class ProviderStorage {
    public static void clear(String p0) {
    }

    public static int getInt(String p0, String p1, int p2) {
        return 0;
    }

    public static void getLong(String p0, String p1, long p2) {
    }

    public static String getString(String p0, String p1, String p2) {
        return null;
    }

    public static void put(String p0, String p1, Boolean p2) {
    }

    public static void put(String p0, String p1, Float p2) {
    }

    public static void put(String p0, String p1, Integer p2) {
    }

    public static void put(String p0, String p1, Long p2) {
    }

    public static void put(String p0, String p1, String p2) {
    }

    public static void putInt(String p0, String p1, Integer p2) {
    }

    public static void putString(String p0, String p1, String p2) {
    }
}
