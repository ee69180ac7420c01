package com.bytedance.sdk.openadsdk.core.multipro.aidl.dispatch;

import android.os.Bundle;
import android.os.RemoteException;
import com.bytedance.sdk.openadsdk.core.AdEventListener;
import com.bytedance.sdk.openadsdk.core.AdStatusCallback;
import com.bytedance.sdk.openadsdk.core.BundleCallback;
import com.bytedance.sdk.openadsdk.core.RemoteCallback;

/**
 * The calls of the SDK's binder service, through which its processes register listeners and send them events.
 * Each dispatcher serves one kind of listener and overrides its calls; a call of another kind is not its
 * business and does nothing there.
 */
public abstract class BaseRemoteService {
    public void broadcastEvent(String adId, String eventTag) throws RemoteException {
    }

    public void dispatch(String key, String event, long total, long current, String fileName, String appName) throws RemoteException {
    }

    public void dispatchEvent(String adId, String event, Bundle bundle) throws RemoteException {
    }

    public Bundle dispatchRequest(String adId, String action, Bundle bundle) throws RemoteException {
        return null;
    }

    public void register(String key, RemoteCallback callback) throws RemoteException {
    }

    public void registerCallback(String adId, AdStatusCallback callback) throws RemoteException {
    }

    public void registerCallback(String adId, BundleCallback callback) throws RemoteException {
    }

    public void registerListener(String adId, AdEventListener listener) throws RemoteException {
    }

    public void unregister(String key, RemoteCallback callback) throws RemoteException {
    }
}
