package com.bytedance.sdk.openadsdk.core;

import android.os.IInterface;
import android.os.RemoteException;

/** A video ad's listener in another of the app's processes, told through the SDK's binder service. */
public interface AdEventListener extends IInterface {
    void onAdClose() throws RemoteException;

    void onAdShow() throws RemoteException;

    void onAdVideoBarClick() throws RemoteException;

    void onSkippedVideo() throws RemoteException;

    void onVideoComplete() throws RemoteException;

    void onVideoError() throws RemoteException;
}
