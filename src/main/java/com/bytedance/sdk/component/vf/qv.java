package com.bytedance.sdk.component.vf;

import org.json.JSONObject;

public class qv {
    public void m() {
    }

    public void qv() {
    }

    public void vf(JSONObject p0, x p1) {
    }

    public static class s {
        public com.bytedance.sdk.component.vf.qv vf() {
            return null;
        }
    }
}
