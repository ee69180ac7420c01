package com.ss.android.vf.vf.s;

// Stand-in for the ad SDK's app-download library (com.ss.android downloader), which no registry serves: only the members the ad SDK core calls.
/** Handles a download's controller events. */
public interface ei {
}
