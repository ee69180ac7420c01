/*
 * A class whose single method, onComplete, has an empty body.
 */
package com.bytedance.sdk.openadsdk.plugin.bridge.callback;

public class InstallPermissionCallback {
    public void onComplete() {
    }
}
