/*
 * Both constructors ignore their input; the class keeps no state.
 */
package com.bytedance.sdk.openadsdk.core.multipro.aidl.client;

public class PermissionCallbackBinder {
    public PermissionCallbackBinder(Object p0) {
    }

    public PermissionCallbackBinder() {
    }
}
