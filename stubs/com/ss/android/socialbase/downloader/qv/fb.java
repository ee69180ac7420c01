package com.ss.android.socialbase.downloader.qv;

import org.json.JSONObject;

// Stand-in for the ad SDK's app-download library (com.ss.android downloader), which no registry serves: only the members the ad SDK core calls.
public interface fb {
    JSONObject vf();
}
