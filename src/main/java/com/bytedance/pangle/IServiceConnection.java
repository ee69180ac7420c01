package com.bytedance.pangle;

import android.content.ComponentName;
import android.os.IBinder;
import android.os.RemoteException;

/** A connection to a plugin service, with an id to tell it apart. */
public interface IServiceConnection {
    int getId() throws RemoteException;

    void connected(ComponentName name, IBinder service) throws RemoteException;
}
