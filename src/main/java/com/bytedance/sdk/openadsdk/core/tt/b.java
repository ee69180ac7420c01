package com.bytedance.sdk.openadsdk.core.tt;

import com.bytedance.sdk.component.ei.vf.vf.cy;
import com.bytedance.sdk.component.ei.vf.vf.s;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The event log's report request (core/tt/v.n()): headers, then the URL, then a GET through the SDK's client. */
public class b implements s {
    private final OkHttpClient client;
    private final Request.Builder builder = new Request.Builder();

    public b(OkHttpClient client) {
        this.client = client;
    }

    @Override
    public void vf(String name, String value) {
        if (name != null && value != null) {
            builder.header(name, value);
        }
    }

    @Override
    public void vf(String url) {
        builder.url(url);
    }

    @Override
    public cy vf() {
        try (Response response = client.newCall(builder.build()).execute()) {
            return new cy(response.isSuccessful(), response.code(),
                    response.body() != null ? response.body().string() : null, response.message());
        } catch (Exception e) {
            return new cy(false, -1, null, e.getMessage());
        }
    }
}
