package com.ss.android.vf.vf.s;

import android.app.Activity;
import android.content.Context;

// Stand-in for the ad SDK's app-download library (com.ss.android downloader), which no registry serves: only the members the ad SDK core calls.
public class b {
    public void vf(Activity p0, int p1, String[] p2, int[] p3) {
    }

    public void vf(Activity p0, String[] p1, if_ p2) {
    }

    public boolean vf(Context p0, String p1) {
        return false;
    }
}
