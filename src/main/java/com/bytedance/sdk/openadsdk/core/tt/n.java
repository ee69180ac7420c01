package com.bytedance.sdk.openadsdk.core.tt;

import com.bytedance.sdk.component.ei.vf.vf.x;

import okhttp3.OkHttpClient;

/** The SDK's uploader client for the event log (core/tt/vf_2.cy()). */
public class n extends x {
    public n(OkHttpClient client) {
        super(client);
    }
}
