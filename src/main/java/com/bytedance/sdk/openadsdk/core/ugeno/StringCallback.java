/*
 * onResult receives one string and ignores it unless a subclass overrides it.
 */
package com.bytedance.sdk.openadsdk.core.ugeno;

public class StringCallback {
    public void onResult(String p0) {
    }
}
