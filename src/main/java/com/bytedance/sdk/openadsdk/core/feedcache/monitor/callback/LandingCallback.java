/*
 * One callback, onCallback, whose body is empty.
 */
package com.bytedance.sdk.openadsdk.core.feedcache.monitor.callback;

public class LandingCallback {
    public void onCallback() {
    }
}
