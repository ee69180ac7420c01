package com.ss.android.socialbase.appdownloader.m;

import java.util.Map;

// Stand-in for the ad SDK's app-download library (com.ss.android downloader), which no registry serves: only the members the ad SDK core calls.
public interface m {
    Map<String, Object> vf(Object obj);
}
