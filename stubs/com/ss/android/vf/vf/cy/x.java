package com.ss.android.vf.vf.cy;

import java.util.HashMap;
import java.util.Map;

// Stand-in for the ad SDK's app-download library (com.ss.android downloader), which no registry serves: only the members the ad SDK core calls.
/** A request's extra params: a name and a url. */
public class x {
    final Map<String, Object> values = new HashMap<>();

    public x() {
    }

    x(Map<String, Object> values) {
        this.values.putAll(values);
    }

    public String vf() {
        return (String) values.get("vf:String");
    }

    public String s() {
        return (String) values.get("s:String");
    }

    /** Builds the params. */
    public static class vf {
        final Map<String, Object> values = new HashMap<>();

        public vf vf(String value) {
            values.put("vf:String", value);
            return this;
        }

        public vf s(String value) {
            values.put("s:String", value);
            return this;
        }

        public x vf() {
            return new x(values);
        }
    }
}
