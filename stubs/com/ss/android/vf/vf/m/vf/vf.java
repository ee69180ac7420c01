package com.ss.android.vf.vf.m.vf;

import com.ss.android.socialbase.downloader.uv.m;

// Stand-in for the ad SDK's app-download library (com.ss.android downloader), which no registry serves: only the members the ad SDK core calls.
public class vf {
    public void vf(m p0, String p1) {
    }
}
