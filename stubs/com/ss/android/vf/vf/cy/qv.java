package com.ss.android.vf.vf.cy;

import org.json.JSONObject;

// Stand-in for the ad SDK's app-download library (com.ss.android downloader), which no registry serves: only the members the ad SDK core calls.
/** A download event as the library reports it: category, label, tag, the ad's ids and its JSON parts. */
public class qv {
    public String category;
    public String label;
    public String tag;
    public long adId;
    public long extValue;
    public String logExtra;
    public boolean isAd = true;
    public JSONObject meta;
    public JSONObject extJson;
    public JSONObject paramsJson;
    public Object extraObject;
    public int eventSource;
    public String refer;
    public int downloadScene;
    public boolean v3;

    public String vf() { return category; }
    public String s() { return label; }
    public String m() { return tag; }
    public long qv() { return adId; }
    public long cy() { return extValue; }
    public String x() { return logExtra; }
    public boolean uv() { return isAd; }
    public JSONObject ei() { return meta; }
    public JSONObject v() { return extJson; }
    public JSONObject fc() { return paramsJson; }
    public Object n() { return extraObject; }
    public int b() { return eventSource; }
    public String p() { return refer; }
    public int g() { return downloadScene; }
    public boolean d() { return v3; }
}
