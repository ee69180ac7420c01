package com.ss.android.downloadlib.s;

import android.net.Uri;

// Stand-in for the ad SDK's app-download library (com.ss.android downloader), which no registry serves: only the members the ad SDK core calls.
public class b {
    /** Whether the library opens this uri itself: a market link (market:// or a store's details page). */
    public static boolean vf(Uri uri) {
        if (uri == null) {
            return false;
        }
        String scheme = uri.getScheme();
        return "market".equals(scheme) || ("https".equals(scheme) && uri.getPath() != null && uri.getPath().startsWith("/store/apps/details"));
    }
}
