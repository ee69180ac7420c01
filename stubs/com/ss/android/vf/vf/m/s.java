package com.ss.android.vf.vf.m;

// Stand-in for the ad SDK's app-download library (com.ss.android downloader), which no registry serves: only the members the ad SDK core calls.
public class s {
    protected final java.util.Map<String, Object> values = new java.util.HashMap<>();

    public s vf(int value) {
        values.put("vf:int", value);
        return this;
    }

    public s vf(String value) {
        values.put("vf:String", value);
        return this;
    }
}
