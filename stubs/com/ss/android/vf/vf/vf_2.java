package com.ss.android.vf.vf;

// Stand-in for the ad SDK's app-download library (com.ss.android downloader), which no registry serves: only the members the ad SDK core calls.
public class vf_2 {
    public void s(String p0) {
    }

    public void vf(Object p0) {
    }
}
