package com.ss.android.vf.vf.s;

import com.ss.android.vf.vf.m.m;

// Stand-in for the ad SDK's app-download library (com.ss.android downloader), which no registry serves: only the members the ad SDK core calls.
public class fc {
    public boolean s(m p0, com.ss.android.socialbase.downloader.uv.m p1) {
        return false;
    }

    public boolean vf(m p0) {
        return false;
    }

    public boolean vf(m p0, com.ss.android.socialbase.downloader.uv.m p1) {
        return false;
    }
}
