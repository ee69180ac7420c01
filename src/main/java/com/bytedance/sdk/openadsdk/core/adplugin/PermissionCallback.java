/*
 * Receives a permission request's outcome, onGranted or onDenied with a string; both bodies are
 * empty.
 */
package com.bytedance.sdk.openadsdk.core.adplugin;

public class PermissionCallback {
    public void onDenied(String p0) {
    }

    public void onGranted() {
    }
}
