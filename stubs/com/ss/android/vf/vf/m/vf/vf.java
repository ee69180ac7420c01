package com.ss.android.vf.vf.m.vf;


// Stand-in for the ad SDK's app-download library (com.ss.android downloader), which no registry serves: only the members the ad SDK core calls.
public interface vf {
    void vf(com.ss.android.socialbase.downloader.uv.m info, String packageName);
}
