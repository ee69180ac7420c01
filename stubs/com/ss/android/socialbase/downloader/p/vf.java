package com.ss.android.socialbase.downloader.p;

import org.json.JSONObject;

// Stand-in for the ad SDK's app-download library (com.ss.android downloader), which no registry serves: only the members the ad SDK core calls.
public class vf {
    /** A download's settings from its extra JSON (empty when there is none). */
    public static JSONObject vf(JSONObject extra) {
        return extra != null ? extra : new JSONObject();
    }
}
