package com.ss.android.vf.vf.s;

// Stand-in for the ad SDK's app-download library (com.ss.android downloader), which no registry serves: only the members the ad SDK core calls.
/** Decides whether a download may go on (before it starts, and with its state). */
public interface fc {
    boolean vf(com.ss.android.vf.vf.m.m model);

    boolean vf(com.ss.android.vf.vf.m.m model, com.ss.android.socialbase.downloader.uv.m info);

    boolean s(com.ss.android.vf.vf.m.m model, com.ss.android.socialbase.downloader.uv.m info);
}
