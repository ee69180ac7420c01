package com.bytedance.sdk.openadsdk.core.appinfo;

import android.content.Context;
import org.json.JSONObject;

public interface vf {
    static String cy() {
        return null;
    }

    static String qv() {
        return null;
    }

    static String vf(Context p0) {
        return null;
    }

    void vf(JSONObject p0);
}
