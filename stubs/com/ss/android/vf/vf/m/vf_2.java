package com.ss.android.vf.vf.m;

// Stand-in for the ad SDK's app-download library (com.ss.android downloader), which no registry serves: only the members the ad SDK core calls.
/** A download's controller settings; its type is set by vf(int). */
public class vf_2 {
    public int type;

    public void vf(int type) {
        this.type = type;
    }
}
