/*
 * Status and success callbacks with empty bodies; a different MaterialData class, with no members,
 * sits in feedcache.intercept.
 */
package com.bytedance.sdk.openadsdk.core.feedcache.callback;

public class MaterialData {
    public void onStatus(boolean p0) {
    }

    public void onSuccess() {
    }
}
