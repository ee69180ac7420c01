package com.bytedance.pangle;

/** The suffixes of the plugin host's directory names (none here). */
public final class DirSuffixes {
    public static String baseSuffix = "";
    public static String downloadSuffix = "";
    public static String filesSubDirSuffix = "";

    private DirSuffixes() {
    }
}
