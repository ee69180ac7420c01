package com.bytedance.sdk.openadsdk.core;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/** A binder callback of another of the app's processes that hands back a bundle of the asked type. */
public interface BundleCallback extends IInterface {
    Bundle getBundle(int type) throws RemoteException;
}
