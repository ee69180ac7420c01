package com.bytedance.sdk.component.ei.vf.vf;

import okhttp3.OkHttpClient;

/** The event log uploader's HTTP client (core/tt/vf_2.cy()). */
public class x {
    private final OkHttpClient client;

    public x(OkHttpClient client) {
        this.client = client;
    }

    public OkHttpClient getClient() {
        return client;
    }
}
