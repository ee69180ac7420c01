package com.ss.android.socialbase.downloader.qv;

import android.content.Intent;

// Stand-in for the ad SDK's app-download library (com.ss.android downloader), which no registry serves: only the members the ad SDK core calls.
public class bj {
    public boolean vf(Intent p0) {
        return false;
    }
}
