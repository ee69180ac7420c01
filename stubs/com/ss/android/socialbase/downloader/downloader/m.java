package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;

// Stand-in for the ad SDK's app-download library (com.ss.android downloader), which no registry serves: only the members the ad SDK core calls.
/** The downloader's context, handed in by its service. */
public class m {
    private static volatile Context context;

    public static void vf(Context ctx) {
        if (ctx != null) {
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
    }

    public static Context zg() {
        return context;
    }
}
