/*
 * Keeps one process-wide listener list and one connectivity receiver that passes each broadcast on
 * to every listener. register adds to the list on every call, but the receiver is registered only
 * once, on the application context.
 */
package com.bytedance.sdk.component.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Tells its listeners when the connection changes: whether one is up and its type (DeviceUtils.NETWORK_*). */
public final class NetworkMonitor {
    private static final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private static volatile boolean registered;

    private NetworkMonitor() {
    }

    public interface Listener {
        void onChanged(Context context, Intent intent, boolean connected, int networkType);
    }

    /** Adds the listener; the first call registers the connectivity receiver on the app context. */
    public static void register(Listener listener, Context context) {
        if (listener == null || context == null) {
            return;
        }
        // The listener is added before the registration check, so registering the same listener
        // twice delivers each change to it twice.
        listeners.add(listener);
        // The class lock lets exactly one caller set the flag and register; every other caller
        // returns after adding its listener.
        synchronized (NetworkMonitor.class) {
            if (registered) {
                return;
            }
            registered = true;
        }
        context.getApplicationContext().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                // The type is read once per broadcast and shared, so all listeners see the same
                // code; the copy-on-write list lets listeners register while a change is being
                // delivered.
                int type = DeviceUtils.getNetworkType(c);
                for (Listener l : listeners) {
                    l.onChanged(c, intent, type != DeviceUtils.NETWORK_NONE, type);
                }
            }
        }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }
}
