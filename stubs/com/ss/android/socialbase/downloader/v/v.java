package com.ss.android.socialbase.downloader.v;

import java.io.InputStream;

// Stand-in for the ad SDK's app-download library (com.ss.android downloader), which no registry serves: only the members the ad SDK core calls.
public class v {
    public void m() {
    }

    public void qv() {
    }

    public int s() {
        return 0;
    }

    public static InputStream vf() {
        return null;
    }

    public static String vf(String p0) {
        return null;
    }
}
