/*
 * onFailed(int) and onSuccess(Object) both return immediately unless a subclass overrides them.
 */
package com.bytedance.sdk.openadsdk.core.ugeno.callback;

public class UgenoLoadCallback {
    public void onFailed(int p0) {
    }

    public void onSuccess(Object p0) {
    }
}
