package com.ss.android.vf.vf.s;

import org.json.JSONObject;

// Stand-in for the ad SDK's app-download library (com.ss.android downloader), which no registry serves: only the members the ad SDK core calls.
public interface n {
    JSONObject vf();
}
