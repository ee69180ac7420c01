package com.bytedance.sdk.openadsdk.core.s.vf.m;

import java.util.HashMap;
import java.util.Map;

/** A click listener's extras part: values added to each click's report. */
public class vf {
    private final Map<String, Object> extras = new HashMap<>();

    public void vf(Map<String, Object> extras) {
        if (extras != null) {
            this.extras.putAll(extras);
        }
    }

    public Map<String, Object> getExtras() {
        return extras;
    }
}
