package com.ss.android.socialbase.downloader.qv;

import android.net.Uri;

// Stand-in for the ad SDK's app-download library (com.ss.android downloader), which no registry serves: only the members the ad SDK core calls.
public class bz {
    public Uri vf(String p0, String p1) {
        return null;
    }
}
