package com.ss.android.vf.vf.s;

// Stand-in for the ad SDK's app-download library (com.ss.android downloader), which no registry serves: only the members the ad SDK core calls.
/** Receives the download library's events (one kind each). */
public interface uv {
    void vf(com.ss.android.vf.vf.cy.qv event);

    void s(com.ss.android.vf.vf.cy.qv event);
}
