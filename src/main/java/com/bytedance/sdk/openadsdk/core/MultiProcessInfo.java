package com.bytedance.sdk.openadsdk.core;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.bytedance.sdk.openadsdk.core.multipro.aidl.client.CallbackStub;

/**
 * The SDK's binder service in its main process as another process sees it (what the binder pool hands under a
 * service code): download listeners, permission results and events crossing processes.
 */
public interface MultiProcessInfo extends IInterface {
    /** Runs a named method of the main process's state kept under the key, with its arguments; its result. */
    Bundle callMethod(String key, String method, Bundle args) throws RemoteException;

    void onPermissionResult(String p0, String p1) throws RemoteException;

    void registerListener(String p0, CallbackStub p1) throws RemoteException;

    void registerPermissionCallback(String p0, Object p1) throws RemoteException;

    void sendEvent(String p0, String p1, long p2, long p3, String p4, String p5) throws RemoteException;

    void unregisterListener(String p0, RemoteCallback p1) throws RemoteException;

    void uploadEvent(String p0, String p1, long p2, long p3, String p4, String p5) throws RemoteException;

    class Stub {
        private Stub() {
        }

        /** The service behind a binder, when it is this process's own; none for no binder. */
        public static MultiProcessInfo asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(MultiProcessInfo.class.getName());
            return local instanceof MultiProcessInfo ? (MultiProcessInfo) local : null;
        }
    }
}
