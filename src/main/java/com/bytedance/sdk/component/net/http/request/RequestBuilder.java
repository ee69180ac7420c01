/*
 * Request builder whose url, addHeader and build take their arguments and keep nothing.
 */
package com.bytedance.sdk.component.net.http.request;

public class RequestBuilder {
    public void addHeader(String p0, String p1) {
    }

    public void build() {
    }

    public void url(String p0) {
    }
}
