package com.ss.android.vf.vf.s;

import java.util.Map;

// Stand-in for the ad SDK's app-download library (com.ss.android downloader), which no registry serves: only the members the ad SDK core calls.
public class v {
    public static void vf(String p0, byte[] p1, String p2, int p3, bz p4) {
    }

    public static void vf(String p0, String p1, Map<String, Object> p2, bz p3) {
    }
}
