package com.bytedance.sdk.component.net.http;

/**
 * Header list reporting size 0 and null for every name and value.
 */
public class HttpHeaders {
    public String name(int p0) {
        return null;
    }

    public int size() {
        return 0;
    }

    public String value(int p0) {
        return null;
    }
}
