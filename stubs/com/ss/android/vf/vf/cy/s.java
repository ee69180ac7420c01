package com.ss.android.vf.vf.cy;

import java.util.HashMap;
import java.util.Map;

// Stand-in for the ad SDK's app-download library (com.ss.android downloader), which no registry serves: only the members the ad SDK core calls.
/** A request's stats: an id and three texts. */
public class s {
    final Map<String, Object> values = new HashMap<>();

    public s() {
    }

    s(Map<String, Object> values) {
        this.values.putAll(values);
    }

    public s vf(long value) {
        values.put("vf:long", value);
        return this;
    }

    public s s(String value) {
        values.put("s:String", value);
        return this;
    }

    public s m(String value) {
        values.put("m:String", value);
        return this;
    }

    public s vf(String value) {
        values.put("vf:String", value);
        return this;
    }
}
