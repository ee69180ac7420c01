package com.ss.android.socialbase.appdownloader;

import android.content.Context;

// Stand-in for the ad SDK's app-download library (com.ss.android downloader), which no registry serves: only the members the ad SDK core calls.
public class qv_2 {
    public static void fc() {
    }

    public static boolean vf(Context p0, int p1) {
        return false;
    }
}
