// Stand-in for the ad SDK's bundled downloader library, which no registry serves: only the members the code calls.
package com.ss.android.socialbase.downloader.downloader;

import android.content.Context;
import org.json.JSONObject;

// Stand-in for the ad SDK's app-download library (com.ss.android downloader), which no registry serves: only the members the ad SDK core calls.
public class ei {
    public ei(Context p0) {
    }

    public ei() {
    }

    public JSONObject vf() {
        return null;
    }

    public com.ss.android.socialbase.downloader.qv.fb settings;
    public com.ss.android.socialbase.downloader.v.b connections;

    /** The downloader's settings source. */
    public ei vf(com.ss.android.socialbase.downloader.qv.fb source) {
        settings = source;
        return this;
    }

    /** What opens the download connections. */
    public ei vf(com.ss.android.socialbase.downloader.v.b factory) {
        connections = factory;
        return this;
    }
}
