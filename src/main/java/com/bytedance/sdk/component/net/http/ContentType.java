/*
 * Media-type holder whose parse, type and subtype each return null for any input.
 */
package com.bytedance.sdk.component.net.http;

public class ContentType {
    public static com.bytedance.sdk.component.net.http.ContentType parse(String p0) {
        return null;
    }

    public String subtype() {
        return null;
    }

    public String type() {
        return null;
    }
}
