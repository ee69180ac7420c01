package com.ss.android.s.vf.vf;

import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;

// Stand-in for the ad SDK's app-download library (com.ss.android downloader), which no registry serves: only the members the ad SDK core calls.
/** An ad's download event settings: what the builder set, read back under the same member. */
public class s extends com.ss.android.vf.vf.m.s {
    public s() {
    }

    s(Map<String, Object> values) {
        this.values.putAll(values);
    }

    public int fc() {
        return Values.get(values, "fc:int", 0);
    }

    public String vf() {
        return (String) values.get("vf:String");
    }

    public String m() {
        return (String) values.get("m:String");
    }

    public String v() {
        return (String) values.get("v:String");
    }

    public String x() {
        return (String) values.get("x:String");
    }

    public String qv() {
        return (String) values.get("qv:String");
    }

    public String cy() {
        return (String) values.get("cy:String");
    }

    public String ei() {
        return (String) values.get("ei:String");
    }

    public String s() {
        return (String) values.get("s:String");
    }

    public Object b() {
        return values.get("b:Object");
    }

    public JSONObject g() {
        return (JSONObject) values.get("g:JSONObject");
    }

    public JSONObject d() {
        return (JSONObject) values.get("d:JSONObject");
    }

    public boolean n() {
        return Values.get(values, "n:boolean", false);
    }

    public boolean p() {
        return Values.get(values, "p:boolean", false);
    }

    public s m(String value) {
        values.put("m:String", value);
        return this;
    }

    public s s(String value) {
        values.put("s:String", value);
        return this;
    }

    public s vf(Object value) {
        values.put("vf:Object", value);
        return this;
    }

    public s s(JSONObject value) {
        values.put("s:JSONObject", value);
        return this;
    }

    public s vf(JSONObject value) {
        values.put("vf:JSONObject", value);
        return this;
    }

    /** Builds the event settings. */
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

        public vf qv(String value) {
            values.put("qv:String", value);
            return this;
        }

        public vf x(String value) {
            values.put("x:String", value);
            return this;
        }

        public vf cy(String value) {
            values.put("cy:String", value);
            return this;
        }

        public vf v(String value) {
            values.put("v:String", value);
            return this;
        }

        public vf uv(String value) {
            values.put("uv:String", value);
            return this;
        }

        public vf vf(boolean value) {
            values.put("vf:boolean", value);
            return this;
        }

        public vf m(boolean value) {
            values.put("m:boolean", value);
            return this;
        }

        public vf m(String value) {
            values.put("m:String", value);
            return this;
        }

        public vf vf(int value) {
            values.put("vf:int", value);
            return this;
        }

        public vf b(String value) {
            values.put("b:String", value);
            return this;
        }

        public vf vf(JSONObject value) {
            values.put("vf:JSONObject", value);
            return this;
        }

        public vf s(JSONObject value) {
            values.put("s:JSONObject", value);
            return this;
        }

        public vf vf(Object value) {
            values.put("vf:Object", value);
            return this;
        }

        public s vf() {
            return new s(values);
        }
    }
}
