/*
 * Exposes two public static slots, Stub and Wrapper, that any code can read or replace. The
 * listener, permission and event methods accept their arguments and return without acting.
 */
package com.bytedance.sdk.openadsdk.core;

import com.bytedance.sdk.openadsdk.core.multipro.aidl.client.CallbackStub;

public class MultiProcessInfo {
    public static AdStatusCallback.Stub Stub;
    public static Object Wrapper;

    public void onPermissionResult(String p0, String p1) {
    }

    public void registerListener(String p0, CallbackStub p1) {
    }

    public void registerPermissionCallback(String p0, Object p1) {
    }

    public void sendEvent(String p0, String p1, long p2, long p3, String p4, String p5) {
    }

    public void unregisterListener(String p0, RemoteCallback p1) {
    }

    public void uploadEvent(String p0, String p1, long p2, long p3, String p4, String p5) {
    }
}
