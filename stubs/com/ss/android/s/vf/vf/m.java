package com.ss.android.s.vf.vf;

import java.util.HashMap;
import java.util.Map;
import java.util.List;
import org.json.JSONObject;

// Stand-in for the ad SDK's app-download library (com.ss.android downloader), which no registry serves: only the members the ad SDK core calls.
/** An ad's download request model: what the builder set, read back under the same member; kk/u/tt mark it refreshed, released, stopped. */
public class m extends com.ss.android.vf.vf.m.m {
    final Map<String, Object> values = new HashMap<>();

    public m() {
        super(0L, null, null, null, null);
    }

    m(Map<String, Object> values) {
        super(0L, null, null, null, null);
        this.values.putAll(values);
    }

    public void kk() {
        values.put("state", "kk");
    }

    public void u() {
        values.put("state", "u");
    }

    public void tt() {
        values.put("state", "tt");
    }

    public String q() {
        return (String) values.get("q:String");
    }

    public long qv() {
        return Values.get(values, "qv:long", 0L);
    }

    public long uv() {
        return Values.get(values, "uv:long", 0L);
    }

    public String v() {
        return (String) values.get("v:String");
    }

    public String cy() {
        return (String) values.get("cy:String");
    }

    public long x() {
        return Values.get(values, "x:long", 0L);
    }

    public String f() {
        return (String) values.get("f:String");
    }

    public int fb() {
        return Values.get(values, "fb:int", 0);
    }

    public String ei() {
        return (String) values.get("ei:String");
    }

    public String i() {
        return (String) values.get("i:String");
    }

    public boolean nf() {
        return Values.get(values, "nf:boolean", false);
    }

    public int sf() {
        return Values.get(values, "sf:int", 0);
    }

    public String mh() {
        return (String) values.get("mh:String");
    }

    @SuppressWarnings("unchecked")
    public List<String> s() {
        return (List<String>) values.get("s:List");
    }

    @SuppressWarnings("unchecked")
    public List<String> dj() {
        return (List<String>) values.get("dj:List");
    }

    public String vf() {
        return (String) values.get("vf:String");
    }

    public boolean zg() {
        return Values.get(values, "zg:boolean", false);
    }

    public boolean yn() {
        return Values.get(values, "yn:boolean", false);
    }

    public JSONObject mp() {
        return (JSONObject) values.get("mp:JSONObject");
    }

    public com.ss.android.vf.vf.cy.s pa() {
        return (com.ss.android.vf.vf.cy.s) values.get("pa:s");
    }

    public com.ss.android.vf.vf.cy.x bj() {
        return (com.ss.android.vf.vf.cy.x) values.get("bj:x");
    }

    public JSONObject xg() {
        return (JSONObject) values.get("xg:JSONObject");
    }

    public String m() {
        return (String) values.get("m:String");
    }

    public boolean p() {
        return Values.get(values, "p:boolean", false);
    }

    public boolean fc() {
        return Values.get(values, "fc:boolean", false);
    }

    public boolean g() {
        return Values.get(values, "g:boolean", false);
    }

    public int ym() {
        return Values.get(values, "ym:int", 0);
    }

    public int be() {
        return Values.get(values, "be:int", 0);
    }

    public boolean n() {
        return Values.get(values, "n:boolean", false);
    }

    public String if__3() {
        return (String) values.get("if__3:String");
    }

    public String d() {
        return (String) values.get("d:String");
    }

    public String yq() {
        return (String) values.get("yq:String");
    }

    public boolean ia() {
        return Values.get(values, "ia:boolean", false);
    }

    public boolean k() {
        return Values.get(values, "k:boolean", false);
    }

    public boolean bz() {
        return Values.get(values, "bz:boolean", false);
    }

    public boolean hs() {
        return Values.get(values, "hs:boolean", false);
    }

    @SuppressWarnings("unchecked")
    public Map<String,String> b() {
        return (Map<String,String>) values.get("b:Map");
    }

    public m s(boolean value) {
        values.put("s:boolean", value);
        return this;
    }

    public m cy(String value) {
        values.put("cy:String", value);
        return this;
    }

    public m s(String value) {
        values.put("s:String", value);
        return this;
    }

    public m qv(String value) {
        values.put("qv:String", value);
        return this;
    }

    public m m(String value) {
        values.put("m:String", value);
        return this;
    }

    public m s(long value) {
        values.put("s:long", value);
        return this;
    }

    public m vf(long value) {
        values.put("vf:long", value);
        return this;
    }

    public m vf(JSONObject value) {
        values.put("vf:JSONObject", value);
        return this;
    }

    public m m(long value) {
        values.put("m:long", value);
        return this;
    }

    public m s(int value) {
        values.put("s:int", value);
        return this;
    }

    public m vf(int value) {
        values.put("vf:int", value);
        return this;
    }

    public m m(int value) {
        values.put("m:int", value);
        return this;
    }

    public m cy(boolean value) {
        values.put("cy:boolean", value);
        return this;
    }

    public m m(boolean value) {
        values.put("m:boolean", value);
        return this;
    }

    public m qv(boolean value) {
        values.put("qv:boolean", value);
        return this;
    }

    public m x(boolean value) {
        values.put("x:boolean", value);
        return this;
    }

    public m ei(String value) {
        values.put("ei:String", value);
        return this;
    }

    public m uv(String value) {
        values.put("uv:String", value);
        return this;
    }

    public m n(String value) {
        values.put("n:String", value);
        return this;
    }

    public m b(String value) {
        values.put("b:String", value);
        return this;
    }

    public m d(String value) {
        values.put("d:String", value);
        return this;
    }

    public m v(String value) {
        values.put("v:String", value);
        return this;
    }

    public m fc(String value) {
        values.put("fc:String", value);
        return this;
    }

    public m p(String value) {
        values.put("p:String", value);
        return this;
    }

    public m g(String value) {
        values.put("g:String", value);
        return this;
    }

    public m s(List<String> value) {
        values.put("s:List", value);
        return this;
    }

    public m vf(List<String> value) {
        values.put("vf:List", value);
        return this;
    }

    public m vf(Map<String,String> value) {
        values.put("vf:Map", value);
        return this;
    }

    public m vf(com.ss.android.vf.vf.cy.x value) {
        values.put("vf:x", value);
        return this;
    }

    public m vf(boolean value) {
        values.put("vf:boolean", value);
        return this;
    }

    /** Builds the request model. */
    public static class vf {
        final Map<String, Object> values = new HashMap<>();

        public vf vf(long value) {
            values.put("vf:long", value);
            return this;
        }

        public vf vf(String value) {
            values.put("vf:String", value);
            return this;
        }

        public vf m(long value) {
            values.put("m:long", value);
            return this;
        }

        public vf qv(long value) {
            values.put("qv:long", value);
            return this;
        }

        public vf vf(boolean value) {
            values.put("vf:boolean", value);
            return this;
        }

        public vf vf(int value) {
            values.put("vf:int", value);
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

        public vf s(List<String> value) {
            values.put("s:List", value);
            return this;
        }

        public vf x(String value) {
            values.put("x:String", value);
            return this;
        }

        public vf vf(List<String> value) {
            values.put("vf:List", value);
            return this;
        }

        public vf ei(String value) {
            values.put("ei:String", value);
            return this;
        }

        public vf vf(Map<String,String> value) {
            values.put("vf:Map", value);
            return this;
        }

        public vf s(boolean value) {
            values.put("s:boolean", value);
            return this;
        }

        public vf m(boolean value) {
            values.put("m:boolean", value);
            return this;
        }

        public vf qv(boolean value) {
            values.put("qv:boolean", value);
            return this;
        }

        public vf b(String value) {
            values.put("b:String", value);
            return this;
        }

        public vf s(int value) {
            values.put("s:int", value);
            return this;
        }

        public vf fc(String value) {
            values.put("fc:String", value);
            return this;
        }

        public vf vf(com.ss.android.vf.vf.cy.x value) {
            values.put("vf:x", value);
            return this;
        }

        public vf x(boolean value) {
            values.put("x:boolean", value);
            return this;
        }

        public vf m(int value) {
            values.put("m:int", value);
            return this;
        }

        public vf n(String value) {
            values.put("n:String", value);
            return this;
        }

        public vf p(String value) {
            values.put("p:String", value);
            return this;
        }

        public vf uv(boolean value) {
            values.put("uv:boolean", value);
            return this;
        }

        public vf ei(boolean value) {
            values.put("ei:boolean", value);
            return this;
        }

        public vf v(boolean value) {
            values.put("v:boolean", value);
            return this;
        }

        public vf vf(JSONObject value) {
            values.put("vf:JSONObject", value);
            return this;
        }

        public vf vf(com.ss.android.socialbase.downloader.qv.bz value) {
            values.put("vf:bz", value);
            return this;
        }

        public vf s(JSONObject value) {
            values.put("s:JSONObject", value);
            return this;
        }

        public vf v(String value) {
            values.put("v:String", value);
            return this;
        }

        public vf cy(String value) {
            values.put("cy:String", value);
            return this;
        }

        public vf uv(String value) {
            values.put("uv:String", value);
            return this;
        }

        public vf m(String value) {
            values.put("m:String", value);
            return this;
        }

        public vf cy(boolean value) {
            values.put("cy:boolean", value);
            return this;
        }

        public vf vf(com.ss.android.vf.vf.cy.s value) {
            values.put("vf:s", value);
            return this;
        }

        public vf s(long value) {
            values.put("s:long", value);
            return this;
        }

        public m vf() {
            return new m(values);
        }
    }
}
