package com.ss.android.vf.vf.m;

// Stand-in for the ad SDK's app-download library (com.ss.android downloader), which no registry serves: only the members the ad SDK core calls.
public class vf_2 {
    public void ei(boolean p0) {
    }

    public void v(boolean p0) {
    }

    public void vf() {
    }

    public void vf(int p0) {
    }
}
