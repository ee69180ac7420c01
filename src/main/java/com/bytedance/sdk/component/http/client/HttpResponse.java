package com.bytedance.sdk.component.http.client;

/** What the settings guard reads of a response. */
public interface HttpResponse {
    int code();

    String header(String name, String defaultValue);
}
