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
        Object v = values.get("x:int");
        return v != null ? (Integer) v : 0;
    }

    public boolean g() {
        Object v = values.get("g:boolean");
        return v != null ? (Boolean) v : false;
    }

    public boolean qv() {
        Object v = values.get("qv:boolean");
        return v != null ? (Boolean) v : false;
    }

    public boolean q() {
        Object v = values.get("q:boolean");
        return v != null ? (Boolean) v : false;
    }

    public boolean ei() {
        Object v = values.get("ei:boolean");
        return v != null ? (Boolean) v : false;
    }

    public boolean n() {
        Object v = values.get("n:boolean");
        return v != null ? (Boolean) v : false;
    }

    public boolean cy() {
        Object v = values.get("cy:boolean");
        return v != null ? (Boolean) v : false;
    }

    public boolean p() {
        Object v = values.get("p:boolean");
        return v != null ? (Boolean) v : false;
    }

    public boolean m() {
        Object v = values.get("m:boolean");
        return v != null ? (Boolean) v : false;
    }

    public boolean kk() {
        Object v = values.get("kk:boolean");
        return v != null ? (Boolean) v : false;
    }

    public int s() {
        Object v = values.get("s:int");
        return v != null ? (Integer) v : 0;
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
        Object v = values.get("vf:int");
        return v != null ? (Integer) v : 0;
    }

    public int v() {
        Object v = values.get("v:int");
        return v != null ? (Integer) v : 0;
    }

    public boolean d() {
        Object v = values.get("d:boolean");
        return v != null ? (Boolean) v : false;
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
