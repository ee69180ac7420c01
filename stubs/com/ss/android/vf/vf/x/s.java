package com.ss.android.vf.vf.x;

import org.json.JSONObject;

// Stand-in for the ad SDK's app-download library (com.ss.android downloader), which no registry serves: only the members the ad SDK core calls.
public class s {
    /** Whether the settings turn this key on (value 1). */
    public static boolean vf(JSONObject settings, String key) {
        return settings != null && key != null && settings.optInt(key, 0) == 1;
    }
}
