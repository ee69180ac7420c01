package com.bytedance.sdk.openadsdk.core.tt;

import com.bytedance.sdk.component.utils.Logger2;

/** The event log's error record (core/tt/vf_2): a failed step's code, id and message go to the log. */
public class g {
    private static final g INSTANCE = new g();

    public static g vf() {
        return INSTANCE;
    }

    public void vf(int code, long id, String message) {
        Logger2.warn(String.valueOf(code), id + " " + message);
    }
}
