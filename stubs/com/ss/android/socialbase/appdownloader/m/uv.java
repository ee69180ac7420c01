package com.ss.android.socialbase.appdownloader.m;

import android.net.Uri;

// Stand-in for the ad SDK's app-download library (com.ss.android downloader), which no registry serves: only the members the ad SDK core calls.
public interface uv {
    Uri vf(int type, String authority, String path);
}
