/*
 * put accepts two strings and stores nothing, so later reads see no effect.
 */
package com.bytedance.sdk.openadsdk.core.secure;

public class RequestParams {
    public void put(String p0, String p1) {
    }
}
