package com.ss.android.downloadlib.uv;

// Stand-in for the ad SDK's app-download library (com.ss.android downloader), which no registry serves: only the members the ad SDK core calls.
/** The library's start: once configured, vf() marks it ready. */
public class vf {
    private static volatile boolean started;

    public static void vf() {
        started = true;
    }

    public static boolean isStarted() {
        return started;
    }
}
