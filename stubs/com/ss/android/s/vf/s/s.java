package com.ss.android.s.vf.s;

import org.json.JSONObject;

// Stand-in for the ad SDK's app-download library (com.ss.android downloader), which no registry serves: only the members the ad SDK core calls.
// A started download's record: the extra JSON the ad handed with it.
public class s {
    private final JSONObject extra;
    /** The package the download installs, once known. */
    public String packageName;

    public s(JSONObject extra) {
        this.extra = extra;
    }

    public JSONObject uv() {
        return extra;
    }
}
