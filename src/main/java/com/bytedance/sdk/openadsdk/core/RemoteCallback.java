package com.bytedance.sdk.openadsdk.core;

import android.os.IInterface;
import android.os.RemoteException;

/** A download's listener in another of the app's processes, told through the SDK's binder service. */
public interface RemoteCallback extends IInterface {
    void onComplete(long id, String fileName, String appName) throws RemoteException;

    void onFailure(long total, long current, String fileName, String appName) throws RemoteException;

    void onFinish(String fileName, String appName) throws RemoteException;

    void onProgress(long total, long current, String fileName, String appName) throws RemoteException;

    void onReset() throws RemoteException;

    void onSuspend(long total, long current, String fileName, String appName) throws RemoteException;
}
