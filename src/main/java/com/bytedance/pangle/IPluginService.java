/*
 * Remote interface that starts, binds and stops services on behalf of a named plugin.
 * PluginServiceStub is the local base class, and its binder is the object itself.
 */
package com.bytedance.pangle;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

/** Starts, binds and stops plugin services for the host. */
public interface IPluginService extends IInterface {
    boolean bindService(Intent intent, IServiceConnection connection, int flags, String pluginName) throws RemoteException;

    void unbindService(IServiceConnection connection);

    ComponentName startService(Intent intent, String pluginName);

    boolean stopService(Intent intent, String pluginName);

    abstract class PluginServiceStub extends Binder implements IPluginService {
        @Override
        public IBinder asBinder() {
            // Returning this lets a stub instance be handed out directly as the IBinder of a bound
            // service.
            return this;
        }
    }
}
