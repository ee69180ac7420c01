package com.ss.android.s.vf.vf;

import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;

// Stand-in for the ad SDK's app-download library (com.ss.android downloader), which no registry serves: only the members the ad SDK core calls.
/** An ad's download controller settings: what the builder set, read back under the same member. */
public class vf extends com.ss.android.vf.vf.m.vf_2 {
    final Map<String, Object> values = new HashMap<>();

    public vf() {
    }

    vf(Map<String, Object> values) {
        this.values.putAll(values);
    }

    public int x() {
        return Values.get(values, "x:int", 0);
    }

    public boolean g() {
        return Values.get(values, "g:boolean", false);
    }

    public boolean qv() {
        return Values.get(values, "qv:boolean", false);
    }

    public boolean q() {
        return Values.get(values, "q:boolean", false);
    }

    public boolean ei() {
        return Values.get(values, "ei:boolean", false);
    }

    public boolean n() {
        return Values.get(values, "n:boolean", false);
    }

    public boolean cy() {
        return Values.get(values, "cy:boolean", false);
    }

    public boolean p() {
        return Values.get(values, "p:boolean", false);
    }

    public boolean m() {
        return Values.get(values, "m:boolean", false);
    }

    public boolean kk() {
        return Values.get(values, "kk:boolean", false);
    }

    public int s() {
        return Values.get(values, "s:int", 0);
    }

    public Object uv() {
        return values.get("uv:Object");
    }

    public Object fc() {
        return values.get("fc:Object");
    }

    public JSONObject b() {
        return (JSONObject) values.get("b:JSONObject");
    }

    public int vf() {
        return Values.get(values, "vf:int", 0);
    }

    public int v() {
        return Values.get(values, "v:int", 0);
    }

    public boolean d() {
        return Values.get(values, "d:boolean", false);
    }

    public vf vf(com.ss.android.vf.vf.s.ei value) {
        values.put("vf:ei", value);
        return this;
    }

    public vf qv(boolean value) {
        values.put("qv:boolean", value);
        return this;
    }

    public vf s(int value) {
        values.put("s:int", value);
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

    public vf s(boolean value) {
        values.put("s:boolean", value);
        return this;
    }

    public vf vf(Object value) {
        values.put("vf:Object", value);
        return this;
    }

    public vf vf(JSONObject value) {
        values.put("vf:JSONObject", value);
        return this;
    }

    /** Builds the controller settings. */
    public static class vf_2 {
        final Map<String, Object> values = new HashMap<>();

        public vf_2 vf(int value) {
            values.put("vf:int", value);
            return this;
        }

        public vf_2 s(int value) {
            values.put("s:int", value);
            return this;
        }

        public vf_2 vf(boolean value) {
            values.put("vf:boolean", value);
            return this;
        }

        public vf_2 s(boolean value) {
            values.put("s:boolean", value);
            return this;
        }

        public vf_2 qv(boolean value) {
            values.put("qv:boolean", value);
            return this;
        }

        public vf_2 m(int value) {
            values.put("m:int", value);
            return this;
        }

        public vf_2 vf(JSONObject value) {
            values.put("vf:JSONObject", value);
            return this;
        }

        public vf_2 vf(Object value) {
            values.put("vf:Object", value);
            return this;
        }

        public vf_2 cy(boolean value) {
            values.put("cy:boolean", value);
            return this;
        }

        public vf_2 x(boolean value) {
            values.put("x:boolean", value);
            return this;
        }

        public vf_2 uv(boolean value) {
            values.put("uv:boolean", value);
            return this;
        }

        public vf_2 ei(boolean value) {
            values.put("ei:boolean", value);
            return this;
        }

        public vf_2 v(boolean value) {
            values.put("v:boolean", value);
            return this;
        }

        public vf_2 b(boolean value) {
            values.put("b:boolean", value);
            return this;
        }

        public vf vf() {
            return new vf(values);
        }
    }
}
