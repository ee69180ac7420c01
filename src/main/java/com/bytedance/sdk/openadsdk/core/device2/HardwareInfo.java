package com.bytedance.sdk.openadsdk.core.device2;

import android.content.Context;

public class HardwareInfo {
    public static int cpuCount;
    public static String cpuInfo;
    public static int cpuMaxFreq;
    public static int cpuMinFreq;
    public static int rooted;
    public static long sdcardSize;
    public static long storageSize;
    public static long totalMemory;

    public static void getBoardName() {
    }

    public static void getCpuAbi() {
    }

    public static int getCpuCount() {
        return cpuCount;
    }

    public static int getCpuMaxFreq(Object p0) {
        return 0;
    }

    public static int getCpuMinFreq(Object p0) {
        return 0;
    }

    public static void getHardwareName() {
    }

    public static long getSdcardSize() {
        return sdcardSize;
    }

    public static long getTotalMemory() {
        return totalMemory;
    }

    public static boolean isRooted() {
        return rooted;
    }

    public static String readCpuInfo(Context p0, String p1) {
        return null;
    }
}
