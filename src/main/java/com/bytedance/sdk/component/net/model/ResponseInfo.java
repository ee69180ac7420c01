/*
 * Exposes a MIME type through its getter only; no member of the class assigns it, so it stays
 * null.
 */
package com.bytedance.sdk.component.net.model;

public class ResponseInfo {
    private String mimeType;

    public String getMimeType() {
        return mimeType;
    }
}
