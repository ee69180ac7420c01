package com.ss.android.vf.vf.s;

import com.ss.android.vf.vf.cy.qv;

// Stand-in for the ad SDK's app-download library (com.ss.android downloader), which no registry serves: only the members the ad SDK core calls.
public class uv {
    public Object DownloadEvent;

    public void s(qv p0) {
    }

    public void vf(qv p0) {
    }
}
