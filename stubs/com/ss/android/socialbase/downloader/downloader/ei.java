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
}
