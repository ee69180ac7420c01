package com.bytedance.sdk.openadsdk.core.multipro.aidl.dispatch;

import android.os.Bundle;
import com.bytedance.sdk.openadsdk.core.AdEventListener;
import com.bytedance.sdk.openadsdk.core.AdStatusCallback;
import com.bytedance.sdk.openadsdk.core.BundleCallback;
import com.bytedance.sdk.openadsdk.core.RemoteCallback;

public class BaseRemoteService {
    public void broadcastEvent(String p0, String p1) {
    }

    public void dispatch(String p0, String p1, long p2, long p3, String p4, String p5) {
    }

    public void dispatchEvent(String p0, String p1, Bundle p2) {
    }

    public Bundle dispatchRequest(String p0, String p1, Bundle p2) {
        return null;
    }

    public void register(String p0, RemoteCallback p1) {
    }

    public void registerCallback(String p0, AdStatusCallback p1) {
    }

    public void registerCallback(String p0, BundleCallback p1) {
    }

    public void registerListener(String p0, AdEventListener p1) {
    }

    public void unregister(String p0, RemoteCallback p1) {
    }
}
