package com.ss.android.socialbase.downloader.qv;

import android.content.Intent;

// Stand-in for the ad SDK's app-download library (com.ss.android downloader), which no registry serves: only the members the ad SDK core calls.
public interface bj {
    boolean vf(Intent intent);
}
