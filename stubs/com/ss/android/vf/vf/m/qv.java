package com.ss.android.vf.vf.m;

// Stand-in for the ad SDK's app-download library (com.ss.android downloader), which no registry serves: only the members the ad SDK core calls.
/** A download's start options. */
public interface qv {
}
