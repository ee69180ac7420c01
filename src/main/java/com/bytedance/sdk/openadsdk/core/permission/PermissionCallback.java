/*
 * Offers two overridable hooks: onPermissionsRequested does nothing, and onResult returns false
 * for any name and code.
 */
package com.bytedance.sdk.openadsdk.core.permission;

public class PermissionCallback {
    public void onPermissionsRequested(String[] p0) {
    }

    public boolean onResult(String p0, int p1) {
        return false;
    }
}
