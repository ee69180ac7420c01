package com.bytedance.sdk.openadsdk.core.device2;

import android.content.Context;
import android.net.Uri;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ParamMap<T0, T1> extends HashMap<String,Object> {
    private Map<String,Object> addAll;

    public List add(String p0, boolean p1) {
        return null;
    }

    public com.bytedance.sdk.openadsdk.core.device2.ParamMap add(String p0, int p1) {
        return this;
    }

    public com.bytedance.sdk.openadsdk.core.device2.ParamMap add(String p0, Object p1) {
        return this;
    }

    public com.bytedance.sdk.openadsdk.core.device2.ParamMap<String,Object> addAll(Map<String,Object> p0) {
        this.addAll = p0;
            return this;
    }

    public void getOpenMode() {
    }

    public void handleUri(Uri p0, Object p1, Context p2, Object p3, int p4) {
    }

    public void matchesUrl(String p0) {
    }

    public void putBoolean(String p0, boolean p1) {
    }

    public com.bytedance.sdk.openadsdk.core.device2.ParamMap with(String p0, Context p1) {
        return this;
    }

    public com.bytedance.sdk.openadsdk.core.device2.ParamMap with(String p0, boolean p1) {
        return this;
    }

    public com.bytedance.sdk.openadsdk.core.device2.ParamMap with(String p0, int p1) {
        return this;
    }

    public com.bytedance.sdk.openadsdk.core.device2.ParamMap with(String p0, Object p1) {
        return this;
    }

    public com.bytedance.sdk.openadsdk.core.device2.ParamMap with(String p0, String p1) {
        return this;
    }
}
