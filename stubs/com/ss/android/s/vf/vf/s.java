package com.ss.android.s.vf.vf;

// Stand-in for the ad SDK's app-download library (com.ss.android downloader), which no registry serves: only the members the ad SDK core calls.
public class s {
    public static class vf {
    }
}
