package com.bytedance.sdk.openadsdk.report.payload;

import org.json.JSONArray;

public class d {
    public void qv(long p0) {
    }

    public void s(int p0) {
    }

    public void vf(boolean p0) {
    }

    public void vf(String p0) {
    }

    public void vf(long p0) {
    }

    public void vf(JSONArray p0) {
    }
}
