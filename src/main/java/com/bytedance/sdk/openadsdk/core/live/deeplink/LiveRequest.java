/*
 * notifyResult, onResult and onStatus each take an int and ignore it.
 */
package com.bytedance.sdk.openadsdk.core.live.deeplink;

public class LiveRequest {
    public void notifyResult(int p0) {
    }

    public void onResult(int p0) {
    }

    public void onStatus(int p0) {
    }
}
