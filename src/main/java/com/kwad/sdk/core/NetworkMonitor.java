/*
 * A process-wide singleton that tells its registered listeners the device's connection state
 * whenever the system broadcasts a connectivity change. The first registerListener call with a
 * non-null context installs a single broadcast receiver on the application context. Later calls
 * only add their listener to the shared list. On each broadcast the receiver computes the state
 * once with stateOf and hands that same value to every listener in the list.
 */
package com.kwad.sdk.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells its listeners when the device's network changes, and to which kind.
 */
public final class NetworkMonitor {
    private static final NetworkMonitor INSTANCE = new NetworkMonitor();
    /**
     * Copy-on-write, so the receiver can walk the list while another thread registers a listener
     * without a ConcurrentModificationException.
     */
    private final List<NetworkStateListener> listeners = new CopyOnWriteArrayList<>();
    private boolean receiverRegistered;

    public enum NetworkState {
        NETWORK_NONE, NETWORK_WIFI, NETWORK_MOBILE
    }

    public interface NetworkStateListener {
        void onNetworkStateChanged(NetworkState state);
    }

    private NetworkMonitor() {
    }

    public static NetworkMonitor getInstance() {
        return INSTANCE;
    }

    public synchronized void registerListener(Context context, NetworkStateListener listener) {
        listeners.add(listener);
        // A listener added with a null context is kept, but no receiver is installed until some
        // later call brings a context.
        if (!receiverRegistered && context != null) {
            receiverRegistered = true;
            context.getApplicationContext().registerReceiver(new BroadcastReceiver() {
                @Override
                public void onReceive(Context ctx, Intent intent) {
                    NetworkState state = stateOf(ctx);
                    for (NetworkStateListener l : listeners) {
                        l.onNetworkStateChanged(state);
                    }
                }
            }, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        }
    }

    @SuppressWarnings("deprecation")
    static NetworkState stateOf(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetworkState.NETWORK_NONE;
        }
        // Any connected type other than Wi-Fi, such as ethernet, is reported as NETWORK_MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetworkState.NETWORK_WIFI : NetworkState.NETWORK_MOBILE;
    }
}
