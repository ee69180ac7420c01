// Stand-in for the ad SDK's bundled file downloader (not in the tree): its entry. ac(context) sets it up,
// wV() readies its service (nothing to ready here), ba(url) makes a task.
package com.kwad.framework.filedownloader;

import android.content.Context;

public final class r {
    private static volatile Context context;

    private r() {
    }

    public static void ac(Context appContext) {
        context = appContext;
    }

    public static void wV() {
    }

    public static a_2 ba(String url) {
        return new a_2(url);
    }
}
